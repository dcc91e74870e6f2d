/*
 * Shows a doctor's avatar, star rating and professional title, plus a row of specialty labels
 * built at runtime. The constructors share one setup that inflates the layout, converts two dp
 * sizes into whole-pixel padding, and binds the annotated views. setDoctorFields later reads that
 * padding when it styles each label it creates. The other setters each forward one value to one
 * bound view, and the avatar falls back to a default drawable when no URL is given.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DoctorHeaderLayoutPlus extends RelativeLayout {

    private static final String TAG = "DoctorHeaderLayoutPlus";
    private Context mContext;
    @ViewInject(R.id.niv_d_header_plus_head)
    NetworkImageView mNivDHeaderPlusHead;
    @ViewInject(R.id.rb_d_header_plus_rate)
    RatingBar mRbDHeaderPlusRate;

    // 专业领域
    @ViewInject(R.id.ll_doctor_header_plus_fields_container)
    LinearLayout mLlDoctorHeaderPlusFieldsContainer;

    @ViewInject(R.id.ll_d_header_plus_case_anchor)
    LinearLayout mLlDHeaderPlusCaseAnchor;

    // 职称
    @ViewInject(R.id.tv_doctor_header_professional_title)
    TextView mTvDoctorHeaderProfessionalTitle;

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
     * The padding is computed once here, not per label, so every label created later gets the same
     * insets.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_doctor_header_plus, this, true);

        float margin = Utils.convertDpToPixel(5, mContext);
        // Math.floor followed by the int cast drops fractional pixels, so a converted 7.5 becomes
        // 7 and both paddings are whole pixels.
        paddingLeft = (int) Math.floor(margin);
        paddingTop = (int) Math.floor(Utils.convertDpToPixel(2, mContext));

        ViewUtils.inject(this);
    }

    private TextView[] mTvFields;
    int paddingLeft;
    int paddingTop;

    /**
     * Creates one TextView per argument and appends it to the fields container. A null or empty
     * array adds nothing. Labels from earlier calls are kept, so a second call adds a second set
     * after the first.
     */
    public void setDoctorFields(String... fieldses) {

        if (fieldses != null && fieldses.length > 0) {


            for (int i = 0; i < fieldses.length; i++) {

                String field = fieldses[i];

                TextView mTvFieldTemp = new TextView(mContext);
                mTvFieldTemp.setText(field);

                LinearLayout.LayoutParams llPara = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // Only labels after the first get a left margin, so the row starts flush; for
                // three fields this gives two 5dp gaps.
                if (i > 0) {
                    //设置间隔
                    float margin = Utils.convertDpToPixel(5, mContext);
                    AMLog.e(TAG, "margin--->" + margin);
                    llPara.setMargins((int) margin, 0, 0, 0);
                }

                mTvFieldTemp.setLayoutParams(llPara);

                // Called with a single argument, setTextSize takes scaled pixels, so this is 9sp.
                mTvFieldTemp.setTextSize(9);
                mTvFieldTemp.setTextColor(this.getResources().getColor(R.color.ixreria_color_light_blue));
                mTvFieldTemp.setBackgroundResource(R.drawable.bg_rect_gray_no_solid);

                // Left and right both use paddingLeft, and top and bottom both use paddingTop,
                // which gives even insets inside the outlined background.
                mTvFieldTemp.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);

                mLlDoctorHeaderPlusFieldsContainer.addView(mTvFieldTemp);
            }

        }

    }

    /**
     * A null or empty URL starts no load and only sets the default resource, which
     * NetworkImageView displays when it has no image to show.
     */
    public void setDoctorHeader(String url) {

        if (!TextUtils.isEmpty(url)) {
            mNivDHeaderPlusHead.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
        } else {
            mNivDHeaderPlusHead.setDefaultImageResId(R.drawable.ic_default_doctor);
        }

    }

    public void setDoctorRating(float rating) {
        mRbDHeaderPlusRate.setRating(rating);
    }

    public void setProfessionalTitle(String title) {
        mTvDoctorHeaderProfessionalTitle.setText(title);
    }


}
