/*
 * A LinearLayout row that shows a doctor's head picture, name and expertise. Every constructor
 * inflates layout_doctor_item into this view and injects the three children, after which the
 * setters fill them, the picture being fetched from its URL through the image loader obtained from
 * VolleyTool.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class DoctorLayout extends LinearLayout {

    private Context mContext;

    @InjectView(R.id.networkimageview_doctor)
    NetworkImageView mNetworkimageviewDoctor;

    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;

    @InjectView(R.id.tv_doctor_expertise)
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

    public void shareConstructor(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the item's views children of this layout, which has to happen
        // before inject so that the ids can be found among them.
        inflater.inflate(R.layout.layout_doctor_item, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Null or empty names are ignored and the previous text stays, so a reused row keeps its old
     * name unless a new non-empty one is passed; the other two setters behave the same way.
     */
    public void setDoctorName(String doctorName) {
        if (!TextUtils.isEmpty(doctorName)) {
            mTvDoctorName.setText(doctorName);
        }
    }

    public void setDoctorHeadPic(String doctorHeadPicUrl) {
        if (!TextUtils.isEmpty(doctorHeadPicUrl)) {
            mNetworkimageviewDoctor.setImageUrl(doctorHeadPicUrl,
                    VolleyTool.getInstance(mContext).getmImageLoader());
        }
    }

    public void setDoctorExpertise(String doctorExpertise) {
        if (!TextUtils.isEmpty(doctorExpertise)) {
            mTvDoctorExpertise.setText(doctorExpertise);
        }
    }
}
