/*
 * Builds a header card for one doctor from an inflated layout: an avatar and a background loaded
 * by URL, the doctor's name and organisation, a rating bar, appointment and case counts with their
 * captions, and a grid of capacity labels. Each constructor routes to shareConstructor, which
 * inflates the layout into this view and then binds the annotated fields, so every setter depends
 * on that binding having run. Each setter writes straight through to a single child view, and the
 * class keeps no state beyond the context used to fetch the image loader.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

@Deprecated
public class DoctorHeaderLayout extends RelativeLayout {

    private Context mContext;
    /**
     * Fields marked with ViewInject stay null until ViewUtils.inject runs at the end of
     * shareConstructor.
     */
    @ViewInject(R.id.niv_doctor_header_icon)
    NetworkImageView mNivDoctorHeaderIcon;
    @ViewInject(R.id.tv_doctor_header_name)
    TextView mTvDoctorHeaderName;
    @ViewInject(R.id.tv_doctor_header_org_name)
    TextView mTvDoctorHeaderOrgName;
    @ViewInject(R.id.rb_doctor_header)
    RatingBar mRbDoctorHeader;
    @ViewInject(R.id.niv_doctor_header_bg)
    NetworkImageView mNivDoctorHeaderBg;
    @ViewInject(R.id.tv_doctor_header_appointment_num)
    TextView mTvDoctorHeaderAppointmentNum;
    @ViewInject(R.id.tv_doctor_header_appointment_text)
    TextView mTvDoctorHeaderAppointmentText;
    @ViewInject(R.id.tv_doctor_header_case_num)
    TextView mTvDoctorHeaderCaseNum;
    @ViewInject(R.id.tv_doctor_header_case_text)
    TextView mTvDoctorHeaderCaseText;
    @ViewInject(R.id.rl_doctor_header_container)
    RelativeLayout mRlDoctorHeaderContainer;
    @ViewInject(R.id.gl_doctor_header)
    GridLayout mGlDoctorHeader;

    public DoctorHeaderLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public DoctorHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public DoctorHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);

    }

    /**
     * Inflating with attachToRoot set to true adds the layout's views under this RelativeLayout,
     * and inject must come after that because it finds each annotated id among those children.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_doctor_header, this, true);
        ViewUtils.inject(this);

    }

    /**
     * Appends the caller's TextView to the grid on each call and never removes any, so repeated
     * calls accumulate cells. Android rejects a view that already has a parent, so each TextView
     * can be passed in only once.
     */
    public void addDoctorCapacity(TextView mTextView) {
        mGlDoctorHeader.addView(mTextView);
    }

    public void setDoctorAppointmentNum(String mAppointmentNum) {

        mTvDoctorHeaderAppointmentNum.setText(mAppointmentNum);
    }

    public void setDoctorAppointmentText(String mAppointmentTextDesc) {

        mTvDoctorHeaderAppointmentText.setText(mAppointmentTextDesc);
    }

    public void setDoctorCaseNumber(String mCaseNumber) {

        mTvDoctorHeaderCaseNum.setText(mCaseNumber);
    }

    public void setDoctorCaseText(String mCaseTextDesc) {

        mTvDoctorHeaderCaseText.setText(mCaseTextDesc);
    }


    public void setDoctorHeadName(String mDoctorName) {

        mTvDoctorHeaderName.setText(mDoctorName);
    }

    /**
     * NetworkImageView fetches the URL through the given image loader; both image setters obtain
     * that loader the same way, from the VolleyTool instance for the stored context.
     */
    public void setDoctorHeaderBackground(String mDoctorHeaderBackground) {

        mNivDoctorHeaderBg.setImageUrl(mDoctorHeaderBackground, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setDoctorHeaderIcon(String mDoctorHeader) {

        mNivDoctorHeaderIcon.setImageUrl(mDoctorHeader, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setDoctorOrgName(String mDoctorOrgName) {

        mTvDoctorHeaderOrgName.setText(mDoctorOrgName);
    }


    /**
     * The value is in stars as the RatingBar counts them, not in progress units.
     */
    public void setDoctorRating(float rating) {

        mRbDoctorHeader.setRating(rating);
    }
}
