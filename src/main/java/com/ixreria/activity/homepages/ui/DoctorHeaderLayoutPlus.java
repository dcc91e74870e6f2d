/*
 * Shows a compact doctor header: a remote portrait, a star rating, a professional title and a row
 * of small bordered labels, one per field. The constructors inflate the layout, compute the label
 * padding from dp values and bind the child views. setDoctorFields then builds the labels with
 * that padding and appends them to the bound container. The other setters each write one bound
 * view.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.log.AMLog;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;

public class DoctorHeaderLayoutPlus extends RelativeLayout {

    private static final String TAG = "DoctorHeaderLayoutPlus";

    @InjectView(R.id.niv_d_header_plus_head)
    NetworkImageView mNivDHeaderPlusHead;

    @InjectView(R.id.ll_d_header_plus_case_anchor)
    LinearLayout mLlDHeaderPlusCaseAnchor;

    @InjectView(R.id.tv_doctor_header_professional_title)
    TextView mTvDoctorHeaderProfessionalTitle;

    @InjectView(R.id.rb_d_header_plus_rate)
    RatingBar mRbDHeaderPlusRate;

    @InjectView(R.id.ll_doctor_header_plus_fields_container)
    LinearLayout mLlDoctorHeaderPlusFieldsContainer;

    private Context mContext;

    private TextView[] mTvFields;

    /**
     * Horizontal label padding in pixels: the pixel value of 5 dp from Utils.convertDpToPixel,
     * rounded down to a whole pixel, so 7.5 becomes 7.
     */
    int paddingLeft;

    /**
     * Vertical label padding: the pixel value of 2 dp, rounded down the same way.
     */
    int paddingTop;

    public DoctorHeaderLayoutPlus(Context context) {
        super(context);
        shareConstructor(context);
    }

    public DoctorHeaderLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public DoctorHeaderLayoutPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * Inflation must come before ButterKnife.inject so that the ids can be found. The padding
     * values only need the context, and they are ready before any label is built.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_doctor_header_plus, this, true);

        paddingLeft = (int) Math.floor(Utils.convertDpToPixel(5, mContext));
        paddingTop = (int) Math.floor(Utils.convertDpToPixel(2, mContext));

        ButterKnife.inject(this);
    }

    public void setDoctorHeader(String url) {
        mNivDHeaderPlusHead.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setDoctorRating(float rate) {
        mRbDHeaderPlusRate.setRating(rate);
    }

    /**
     * Appends one label per string and never clears the container, so repeated calls add to the
     * labels already shown. A null or empty argument array adds nothing. With three fields, the
     * first label gets no margin, while the second and third get a left margin of 5 dp that spaces
     * them apart in the row.
     */
    public void setDoctorFields(String... fields) {
        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                String fieldString = fields[i];
                TextView tvField = new TextView(mContext);
                tvField.setText(fieldString);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    // The margin is truncated to int when it is set, while the padding is floored.
                    // For positive values both give the same pixel count.
                    float margin = Utils.convertDpToPixel(5, mContext);
                    AMLog.e(TAG, "margin--->" + margin);
                    params.setMargins((int) margin, 0, 0, 0);
                }

                tvField.setLayoutParams(params);
                // The single-argument setTextSize takes scaled pixels, so labels are 9 sp.
                tvField.setTextSize(9);
                tvField.setTextColor(getResources().getColor(R.color.ixreria_color_light_blue));
                tvField.setBackgroundResource(R.drawable.bg_rect_gray_no_solid);
                // Uses the same padding on left and right and on top and bottom, with the values
                // computed at construction.
                tvField.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                mLlDoctorHeaderPlusFieldsContainer.addView(tvField);
            }
        }
    }

    public void setProfessionalTitle(String title) {
        mTvDoctorHeaderProfessionalTitle.setText(title);
    }
}
