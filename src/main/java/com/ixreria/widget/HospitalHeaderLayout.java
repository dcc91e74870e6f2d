/*
 * Builds the header of a hospital page from an inflated layout. It holds background and logo
 * images loaded through the shared Volley image loader, a name, a rating bar, a row of capability
 * tags, a favorite label and three key/value pairs. Each setter writes straight into one injected
 * view, so once construction is done they can be called in any order. The tag row is the only part
 * built in code, and it uses pixel paddings computed once in shareConstructor.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class HospitalHeaderLayout extends RelativeLayout {
    private Context mContext;
    /**
     * Horizontal padding of each tag, in pixels, derived from 5dp at construction.
     */
    private int paddingLeft;
    /**
     * Vertical padding of each tag, in pixels, derived from 2dp at construction.
     */
    private int paddingTop;
    /*
        The element of the header.
     */

    @ViewInject(R.id.niv_hospital_header_background)
    NetworkImageView mNivHospitalHeaderBackground;

    @ViewInject(R.id.niv_hospital_header_picture)
    NetworkImageView mNivHospitalHeaderPicture;

    @ViewInject(R.id.tv_hospital_header_name)
    TextView mTvHospitalHeaderName;

    @ViewInject(R.id.rb_hospital_header)
    RatingBar mRbHospitalHeader;

    /**
     * 容纳标签的容器
     */
    @ViewInject(R.id.ll_hospital_header_field_container)
    LinearLayout mLlHospitalHeaderFieldContainer;

    @ViewInject(R.id.rl_hospital_header_container)
    RelativeLayout mRlHospitalHeaderContainer;

    @ViewInject(R.id.tv_hospital_header_favorite)
    TextView mTvHospitalHeaderFavorite;

    @ViewInject(R.id.tv_hospital_header_effect_key)
    TextView mTvHospitalHeaderEffectKey;

    @ViewInject(R.id.tv_hospital_header_effect_value)
    TextView mTvHospitalHeaderEffectValue;

    @ViewInject(R.id.tv_hospital_header_service_key)
    TextView mTvHospitalHeaderServiceKey;

    @ViewInject(R.id.tv_hospital_header_service_value)
    TextView mTvHospitalHeaderServiceValue;

    @ViewInject(R.id.tv_hospital_header_environment_key)
    TextView mTvHospitalHeaderEnvironmentKey;

    @ViewInject(R.id.tv_hospital_header_environment_value)
    TextView mTvHospitalHeaderEnvironmentValue;


    public HospitalHeaderLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public HospitalHeaderLayout(Context context, AttributeSet set) {
        super(context, set);
        shareConstructor(context);
    }

    public HospitalHeaderLayout(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_hospital_header, this, true);
        // Fields are injected from the freshly inflated view; every setter and the tag builder
        // depend on this having run.
        ViewUtils.inject(view);

        // dp to pixel (TextView padding)
        paddingLeft = (int) Math.floor(Utils.convertDpToPixel(5.0f, context));
        // Math.floor drops any fractional pixel, so the padding is the whole-pixel part of the
        // converted value.
        paddingTop = (int) Math.floor(Utils.convertDpToPixel(2.0f, context));
    }

    /**
     * Replaces the tags with one per entry, so a second call (a reload) shows only its own set;
     * a null or empty list adds nothing.
     */
    public void addHospitalCapacityView(List<String> hospitalCapacityList) {
        mLlHospitalHeaderFieldContainer.removeAllViews();
        if (hospitalCapacityList != null && hospitalCapacityList.size() > 0) {
            for (int i = 0; i < hospitalCapacityList.size(); i++) {
                String text = hospitalCapacityList.get(i);
                TextView textView = new TextView(mContext);
                textView.setText(text);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // Only tags after the first get a 5dp left gap, so the first tag lines up with the
                // container's start edge and gaps fall only between tags; three tags get margins
                // of 0, 5dp and 5dp.
                if (i > 0) {
                    layoutParams.setMargins((int) (Utils.convertDpToPixel(5.0f, mContext)), 0, 0, 0);
                }
                textView.setLayoutParams(layoutParams);
                // A bare setTextSize value is taken in scaled pixels (sp), so this size follows
                // the user's font-size setting.
                textView.setTextSize(9);
                textView.setTextColor(getResources().getColor(R.color.ixreria_color_light_blue));
                textView.setBackgroundResource(R.drawable.background_round_blue);
                // The same two padding values are reused for every tag, so all tags share one
                // inner spacing.
                textView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                mLlHospitalHeaderFieldContainer.addView(textView);
            }
        }
    }

    public void setHospitalEffectKey(String key) {
        mTvHospitalHeaderEffectKey.setText(key);
    }

    public void setHospitalEffectValue(String value) {
        mTvHospitalHeaderEffectValue.setText(value);
    }

    public void setHospitalEnvironmentKey(String key) {
        mTvHospitalHeaderEnvironmentKey.setText(key);
    }

    public void setHospitalEnvironmentValue(String value) {
        mTvHospitalHeaderEnvironmentValue.setText(value);
    }

    /**
     * set the favorite listener
     */
    public void setHospitalFavoriteOnClickListener(OnClickListener l) {
        // Only the favorite label is clickable, and setting a listener replaces any earlier one on
        // that view.
        mTvHospitalHeaderFavorite.setOnClickListener(l);
    }

    /**
     * favorite state
     */
    public void setHospitalFavoriteText(String text) {
        mTvHospitalHeaderFavorite.setText(text);
    }

    public void setHospitalHeaderBg(String urlString) {
        mNivHospitalHeaderBackground.setImageUrl(urlString, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalIcon(String urlString) {
        mNivHospitalHeaderPicture.setImageUrl(urlString, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalName(String name) {
        mTvHospitalHeaderName.setText(name);
    }

    public void setHospitalRating(float rating) {
        // The value goes to the RatingBar unchanged; how many stars it fills depends on that bar's
        // own star count and step size.
        mRbHospitalHeader.setRating(rating);
    }

    public void setHospitalServiceKey(String key) {
        mTvHospitalHeaderServiceKey.setText(key);
    }

    public void setHospitalServiceValue(String value) {
        mTvHospitalHeaderServiceValue.setText(value);
    }
}
