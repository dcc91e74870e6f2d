/*
 * A header view for a hospital page that inflates its own child layout, binds the children to
 * fields, and exposes setters for them. The setters push in a background image, a picture, a name,
 * a favourite label and its click handler, a rating, three key/value text pairs and a row of tag
 * labels. Images load from URLs through the image loader that VolleyTool holds. Every constructor
 * ends in shareConstructor, which must finish before any setter runs, since the setters use the
 * injected fields and the two padding values it computes.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class HospitalHeaderLayout extends RelativeLayout {

    @InjectView(R.id.niv_hospital_header_background)
    NetworkImageView mNivHospitalHeaderBackground;

    @InjectView(R.id.niv_hospital_header_picture)
    NetworkImageView mNivHospitalHeaderPicture;

    @InjectView(R.id.rl_hospital_header_container)
    RelativeLayout mRlHospitalHeaderContainer;

    @InjectView(R.id.tv_hospital_header_name)
    TextView mTvHospitalHeaderName;

    @InjectView(R.id.tv_hospital_header_favorite)
    TextView mTvHospitalHeaderFavorite;

    @InjectView(R.id.rb_hospital_header)
    RatingBar mRbHospitalHeader;

    @InjectView(R.id.tv_hospital_header_environment_key)
    TextView mTvHospitalHeaderEnvironmentKey;

    @InjectView(R.id.tv_hospital_header_environment_value)
    TextView mTvHospitalHeaderEnvironmentValue;

    @InjectView(R.id.tv_hospital_header_service_key)
    TextView mTvHospitalHeaderServiceKey;

    @InjectView(R.id.tv_hospital_header_service_value)
    TextView mTvHospitalHeaderServiceValue;

    @InjectView(R.id.tv_hospital_header_effect_key)
    TextView mTvHospitalHeaderEffectKey;

    @InjectView(R.id.tv_hospital_header_effect_value)
    TextView mTvHospitalHeaderEffectValue;

    @InjectView(R.id.ll_hospital_header_field_container)
    LinearLayout mLlHospitalHeaderFieldContainer;

    /**
     * Kept for the VolleyTool lookup in the image setters and for building the tag TextViews in
     * addHospitalCapacityView.
     */
    private Context mContext;
    /**
     * Padding in pixels for each tag label, computed once in shareConstructor: 5dp for the sides
     * here, 2dp for top and bottom below.
     */
    private int paddingLeft;
    private int paddingTop;

    public HospitalHeaderLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public HospitalHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public HospitalHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view and inflate
        // returns this view itself.
        View view = inflater.inflate(R.layout.layout_hospital_header, this, true);
        // Because view is this view, injection fills this object's fields. ButterKnife finds
        // HospitalHeaderLayout$$ViewInjector from the class name.
        ButterKnife.inject(view);

        // Math.floor followed by the int cast rounds the pixel size down. If
        // Utils.convertDpToPixel returned 7.5 for 5dp, the padding would be 7.
        paddingLeft = (int) Math.floor(Utils.convertDpToPixel(5,context));
        paddingTop = (int)Math.floor(Utils.convertDpToPixel(2,context));
    }

    public void setHospitalHeaderBg(String url) {
        // Passes the URL and the shared image loader to NetworkImageView, which loads the image
        // for that URL and shows it.
        mNivHospitalHeaderBackground.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalIcon(String url) {
        mNivHospitalHeaderPicture.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setHospitalName(String name) {
        mTvHospitalHeaderName.setText(name);
    }

    /**
     * The favourite label is a TextView, so the listener fires on taps anywhere on that label.
     */
    public void setHospitalFavoriteOnClickListener(View.OnClickListener onClickListener) {
        mTvHospitalHeaderFavorite.setOnClickListener(onClickListener);
    }

    public void setHospitalFavoriteText(String text) {
        mTvHospitalHeaderFavorite.setText(text);
    }

    /**
     * The value goes straight to the RatingBar, which keeps it within its own maximum.
     */
    public void setHospitalRating(float rate) {
        mRbHospitalHeader.setRating(rate);
    }

    public void setHospitalEnvironmentKey(String key) {
        mTvHospitalHeaderEnvironmentKey.setText(key);
    }

    public void setHospitalEnvironmentValue(String value) {
        mTvHospitalHeaderEnvironmentValue.setText(value);
    }

    public void setHospitalServiceKey(String key) {
        mTvHospitalHeaderServiceKey.setText(key);
    }

    public void setHospitalServiceValue(String value) {
        mTvHospitalHeaderServiceValue.setText(value);
    }

    public void setHospitalEffectKey(String key) {
        mTvHospitalHeaderEffectKey.setText(key);
    }

    public void setHospitalEffectValue(String value) {
        mTvHospitalHeaderEffectValue.setText(value);
    }

    /**
     * Appends one rounded blue tag per entry to the field container; a null or empty list adds
     * nothing. Existing children are never removed, so calling this twice shows both sets. For
     * ["A","B","C"], A gets no margin, while B and C each get a left margin of 5dp in pixels, so
     * space appears only between neighbours.
     */
    public void addHospitalCapacityView(List<String> fields) {
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                String fieldString = fields.get(i);
                TextView tvField = new TextView(mContext);
                tvField.setText(fieldString);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only tags after the first get a left margin, so the row starts flush with the
                // container's edge.
                if (i > 0) {
                    float marginRight = Utils.convertDpToPixel(5, mContext);
                    layoutParams.setMargins((int) marginRight, 0, 0, 0);
                }
                tvField.setLayoutParams(layoutParams);
                // TextView.setTextSize(float) takes scaled pixels, so the tags are 9sp.
                tvField.setTextSize(9);
                tvField.setTextColor(getResources().getColor(R.color.ixreria_color_light_blue));
                tvField.setBackgroundResource(R.drawable.background_round_blue);
                // Reuses the values from shareConstructor: paddingLeft on both sides and
                // paddingTop above and below.
                tvField.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);

                mLlHospitalHeaderFieldContainer.addView(tvField);
            }
        }
    }


}
