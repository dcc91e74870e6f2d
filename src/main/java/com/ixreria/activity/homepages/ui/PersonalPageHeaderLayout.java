/*
 * Fills a header with a background and avatar image, a title, a hospital name, three caption/value
 * pairs and two grids that callers fill with views. Each constructor inflates the layout into this
 * view and injects its fields before any setter can be used. The hospital and label setters ignore
 * null or empty input, so they never clear text already shown, while setTitle writes whatever it
 * is given.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Deal with header of personal page
 */
@Deprecated
public class PersonalPageHeaderLayout extends RelativeLayout {

    /**
     * These fields are filled by ButterKnife.inject in shareConstructor.
     */
    @InjectView(R.id.newworkimageview_header_bg) NetworkImageView mNewworkimageviewHeaderBg;
    @InjectView(R.id.networkimageview_header_head) NetworkImageView mNetworkimageviewHeaderHead;
    @InjectView(R.id.tv_header_title) TextView mTvHeaderTitle;
    @InjectView(R.id.rl_header_anchor) RelativeLayout mRlHeaderAnchor;
    @InjectView(R.id.tv_header_hospital) TextView mTvHeaderHospital;
    @InjectView(R.id.tv_header_rate_value) TextView mTvHeaderRateValue;
    @InjectView(R.id.tv_header_case_value) TextView mTvHeaderCaseValue;
    @InjectView(R.id.tv_header_appointment_value) TextView mTvHeaderAppointmentValue;
    @InjectView(R.id.gridlayout_header_filed) GridLayout mGridlayoutHeaderFiled;
    @InjectView(R.id.gridlayout_header_certification) GridLayout mGridlayoutHeaderCertification;

    @InjectView(R.id.tv_header_rate) TextView mTvHeaderRate;
    @InjectView(R.id.tv_header_case) TextView mTvHeaderCase;
    @InjectView(R.id.tv_header_appointment) TextView mTvHeaderAppointment;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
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
     * The layout is attached to this view first, because injection searches this view's children
     * for the ids.
     */
    private void shareConstructor(Context context){
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.layout_personal_page_header, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Both image setters load through VolleyTool's shared image loader.
     */
    public void setBackground(String url){
        mNewworkimageviewHeaderBg.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHeader(String url){
        mNetworkimageviewHeaderHead.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setTitle(String s){
        mTvHeaderTitle.setText(s);
    }

    /**
     * Null or empty names are ignored and the earlier text stays. For example, calling with ""
     * after "City Hospital" still shows "City Hospital".
     */
    public void setHospitalName(String hospitalName){
        if (!TextUtils.isEmpty(hospitalName)) {
            mTvHeaderHospital.setText(hospitalName);
        }
    }

    /**
     * The three label pairs map onto mTvHeaderRate/mTvHeaderRateValue,
     * mTvHeaderCase/mTvHeaderCaseValue and mTvHeaderAppointment/mTvHeaderAppointmentValue. Each of
     * the six setters keeps the same skip-on-empty rule.
     */
    public void setLabelOneText(String text){
        if (!TextUtils.isEmpty(text)) {
            mTvHeaderRate.setText(text);
        }
    }

    public void setLabelOneValue(String value){
        if (!TextUtils.isEmpty(value)) {
            mTvHeaderRateValue.setText(value);
        }
    }

    public void setLabelTwoText(String text){
        if (!TextUtils.isEmpty(text)) {
            mTvHeaderCase.setText(text);
        }
    }

    public void setLabelTwoValue(String value){
        if (!TextUtils.isEmpty(value)) {
            mTvHeaderCaseValue.setText(value);
        }
    }

    public void setLabelThreeText(String text){
        if (!TextUtils.isEmpty(text)) {
            mTvHeaderAppointment.setText(text);
        }
    }

    public void setLabelThreeValue(String value){
        if (!TextUtils.isEmpty(value)) {
            mTvHeaderAppointmentValue.setText(value);
        }
    }

    /**
     * Null views are skipped. Others are appended in call order, so the GridLayout places each in
     * its next free cell.
     */
    public void addProjectLayout(View view){
        if (view != null) {
            mGridlayoutHeaderFiled.addView(view);
        }
    }

    /**
     * Exposes the grids so callers can, for instance, call removeAllViews before adding a fresh
     * set.
     */
    public GridLayout getGridlayoutHeaderFiled(){
        return mGridlayoutHeaderFiled;
    }

    public GridLayout getGridlayoutHeaderCertification(){
        return mGridlayoutHeaderCertification;
    }

    public void addCertificationView(View view){
        if (view != null) {
            mGridlayoutHeaderCertification.addView(view);
        }
    }

}
