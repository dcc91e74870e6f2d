/*
 * Displays one doctor entry with a network-loaded photo, a name and an expertise line, inflated
 * and bound by shareConstructor from every constructor. Each setter ignores null or empty input,
 * so the view keeps what it showed before instead of being cleared.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DoctorLayout extends LinearLayout {

    private Context mContext;
    @ViewInject(R.id.networkimageview_doctor)
    NetworkImageView mNetworkimageviewDoctor;
    @ViewInject(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @ViewInject(R.id.tv_doctor_expertise)
    TextView mTvDoctorExpertise;

    public DoctorLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public DoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public DoctorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    public void setDoctorExpertise(String expertise) {
        if (!TextUtils.isEmpty(expertise)) {
            mTvDoctorExpertise.setText(expertise);
        }

    }

    /**
     * With an empty URL no request is made and the image view is left as it was.
     */
    public void setDoctorHeadPic(String url) {

        if (!TextUtils.isEmpty(url))
            mNetworkimageviewDoctor.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setDoctorName(String mDoctorName) {

        if (!TextUtils.isEmpty(mDoctorName)) {
            mTvDoctorName.setText(mDoctorName);
        }
    }

    /**
     * This method is public, so it can be called again. Each call inflates another copy of the
     * layout's views into this LinearLayout.
     */
    public void shareConstructor(Context context) {

        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_doctor_item, this, true);
        ViewUtils.inject(this);
    }

}
