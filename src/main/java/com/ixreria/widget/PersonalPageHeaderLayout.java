/*
 * Deprecated header for a personal page that inflates its own layout and binds the annotated
 * children. It offers setters for a background, an avatar, a title, a hospital name and three
 * label/value pairs, plus two grids for fields and certifications. The text setters other than
 * setTitle ignore null or empty input and keep the layout's own text, while setTitle and the image
 * setters apply whatever they receive. Grid children are added one at a time, and the getters hand
 * out the grids so callers can clear or rearrange them.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

@Deprecated
public class PersonalPageHeaderLayout extends RelativeLayout {
    /* 个人主页页头的view */
    @ViewInject(R.id.newworkimageview_header_bg)
    NetworkImageView mNewworkimageviewHeaderBg;
    @ViewInject(R.id.networkimageview_header_head)
    NetworkImageView mNetworkimageviewHeaderHead;
    @ViewInject(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @ViewInject(R.id.tv_header_hospital)
    TextView mTvHeaderHospital;

    @ViewInject(R.id.tv_header_rate)
    TextView mTvHeaderRate;
    @ViewInject(R.id.tv_header_rate_value)
    TextView mTvHeaderRateValue;
    @ViewInject(R.id.tv_header_case)
    TextView mTvHeaderCase;
    @ViewInject(R.id.tv_header_case_value)
    TextView mTvHeaderCaseValue;
    @ViewInject(R.id.tv_header_appointment)
    TextView mTvHeaderAppointment;
    @ViewInject(R.id.tv_header_appointment_value)
    TextView mTvHeaderAppointmentValue;

    /* 擅长领域的layout */
    @ViewInject(R.id.gridlayout_header_filed)
    GridLayout mGridlayoutHeaderFiled;
    /* 资质认证的layout */
    @ViewInject(R.id.gridlayout_header_certification)
    GridLayout mGridlayoutHeaderCertification;
    @ViewInject(R.id.rl_header_anchor)
    RelativeLayout mRlHeaderAnchor;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PersonalPageHeaderLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public PersonalPageHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public PersonalPageHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * 增加资质GridLayout的直接subview
     * 
     * @param view
     */
    public void addCertificationView(View view) {
        // Null views are skipped; each child is placed by the grid's own row and column rules.
        if (view != null) mGridlayoutHeaderCertification.addView(view);
    }

    public void addProjectLayout(View view) {
        if (view != null) mGridlayoutHeaderFiled.addView(view);
    }

    public GridLayout getGridlayoutHeaderCertification() {
        return mGridlayoutHeaderCertification;
    }

    public GridLayout getGridlayoutHeaderFiled() {
        return mGridlayoutHeaderFiled;
    }

    private void shareConstructor(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_personal_page_header, this, true);
        // Binding must follow inflation, because the annotated fields are found among the children
        // the inflate adds.
        ViewUtils.inject(this);
    }

    public void setBackground(String url) {
        // Both images load through the image loader that VolleyTool shares for this context, with
        // no empty check.
        mNewworkimageviewHeaderBg.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHeader(String url) {
        mNetworkimageviewHeaderHead.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalName(String name) {
        if (!TextUtils.isEmpty(name)) mTvHeaderHospital.setText(name);
    }

    /**
     * Label one writes the rate views, label two the case views and label three the appointment
     * views.
     */
    public void setLabelOneText(String text) {
        if (!TextUtils.isEmpty(text)) mTvHeaderRate.setText(text);
    }

    public void setLabelOneValue(String text) {
        if (!TextUtils.isEmpty(text)) mTvHeaderRateValue.setText(text);
    }

    public void setLabelThreeText(String text) {
        if (!TextUtils.isEmpty(text)) mTvHeaderAppointment.setText(text);
    }

    public void setLabelThreeValue(String text) {
        if (!TextUtils.isEmpty(text)) mTvHeaderAppointmentValue.setText(text);
    }

    public void setLabelTwoText(String text) {
        if (!TextUtils.isEmpty(text)) mTvHeaderCase.setText(text);
    }

    public void setLabelTwoValue(String text) {
        if (!TextUtils.isEmpty(text)) mTvHeaderCaseValue.setText(text);
    }

    public void setTitle(String title) {
        // Unlike the other text setters, null or empty text is applied, which clears the title.
        mTvHeaderTitle.setText(title);
    }
}
