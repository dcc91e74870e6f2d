/*
 * Builds a doctor profile header from one inflated layout. It holds a remote background and
 * portrait, a name, a star rating, an organisation, case and appointment counts, and a grid of
 * capacity labels. Each constructor inflates the layout and binds the children before any setter
 * can be called. Every setter then writes straight to one bound view. The two image setters load
 * their URLs through the Volley image loader for the stored context.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

@Deprecated
public class DoctorHeaderLayout extends RelativeLayout {

    @InjectView(R.id.niv_doctor_header_bg)
    NetworkImageView mNivDoctorHeaderBg;

    @InjectView(R.id.niv_doctor_header_icon)
    NetworkImageView mNivDoctorHeaderIcon;

    @InjectView(R.id.tv_doctor_header_name)
    TextView mTvDoctorHeaderName;

    @InjectView(R.id.rb_doctor_header)
    RatingBar mRbDoctorHeader;

    @InjectView(R.id.rl_doctor_header_container)
    RelativeLayout mRlDoctorHeaderContainer;

    @InjectView(R.id.gl_doctor_header)
    GridLayout mGlDoctorHeader;

    @InjectView(R.id.tv_doctor_header_org_name)
    TextView mTvDoctorHeaderOrgName;

    @InjectView(R.id.tv_doctor_header_case_num)
    TextView mTvDoctorHeaderCaseNum;

    @InjectView(R.id.tv_doctor_header_appointment_num)
    TextView mTvDoctorHeaderAppointmentNum;

    @InjectView(R.id.tv_doctor_header_case_text)
    TextView mTvDoctorHeaderCaseText;

    @InjectView(R.id.tv_doctor_header_appointment_text)
    TextView mTvDoctorHeaderAppointmentText;

    /**
     * Kept so the image setters can reach the VolleyTool instance for this context.
     */
    private Context mContext;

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
     * Inflation into this view must come before ButterKnife.inject, because inject looks up the
     * child views in the hierarchy this call creates.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_doctor_header, this, true);
        ButterKnife.inject(this);
    }

    /**
     * The URL goes to a NetworkImageView together with the image loader of the VolleyTool
     * instance, which fetches and sets the bitmap asynchronously.
     */
    public void setDoctorHeaderBackground(String url) {
        mNivDoctorHeaderBg.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setDoctorHeaderIcon(String url) {
        mNivDoctorHeaderIcon.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setDoctorHeadName(String name) {
        mTvDoctorHeaderName.setText(name);
    }

    /**
     * Passes the value unchanged to the RatingBar.
     */
    public void setDoctorRating(float f) {
        mRbDoctorHeader.setRating(f);
    }

    /**
     * Appends the given view to the grid and removes nothing, so each call adds one more cell. The
     * caller configures the TextView's text and style before passing it in.
     */
    public void addDoctorCapacity(TextView textView) {
        mGlDoctorHeader.addView(textView);
    }

    public void setDoctorOrgName(String text) {
        mTvDoctorHeaderOrgName.setText(text);
    }

    /**
     * Counts arrive as strings and are shown as given, with no formatting.
     */
    public void setDoctorCaseNumber(String num) {
        mTvDoctorHeaderCaseNum.setText(num);
    }

    public void setDoctorCaseText(String text) {
        mTvDoctorHeaderCaseText.setText(text);
    }

    public void setDoctorAppointmentNum(String num) {
        mTvDoctorHeaderAppointmentNum.setText(num);
    }

    public void setDoctorAppointmentText(String text) {
        mTvDoctorHeaderAppointmentText.setText(text);
    }
}
