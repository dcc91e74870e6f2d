/*
 * Shows one surgery product as a card: each constructor inflates the card layout into this
 * RelativeLayout and binds its child views, and callers then fill it through the setters. The text
 * and image setters ignore null or empty input and leave the earlier content in place, so a reused
 * card keeps stale values unless non-empty ones are passed. The rating and the two badge
 * visibilities are always applied.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class SurgeryItemLayout extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    @InjectView(R.id.networkimageview_surgery) NetworkImageView mNetworkimageviewSurgery;
    @InjectView(R.id.tv_surgery_title) TextView mTvSurgeryTitle;
    @InjectView(R.id.tv_surgery_desc) TextView mTvSurgeryDesc;
    @InjectView(R.id.tv_surgery_price) TextView mTvSurgeryPrice;
    @InjectView(R.id.tv_surgery_original_price) SlashedTextView mTvSurgeryOriginalPrice;
    @InjectView(R.id.rb_surgery) RatingBar mRbSurgery;
    @InjectView(R.id.tv_surgery_item_qiang) TextView mTvSurgeryItemQiang;
    @InjectView(R.id.tv_surgery_item_new) TextView mTvSurgeryItemNew;

    public SurgeryItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    public SurgeryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public SurgeryItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    /**
     * All three constructors end here, so the views are ready however the layout is created,
     * including from XML. Inflating with attachToRoot true adds the card's children directly under
     * this layout, and ButterKnife.inject must come after it because the bound ids only exist once
     * inflation has run.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mLayoutInflater.inflate(R.layout.layout_surgery_item, this, true);
        ButterKnife.inject(this);
    }

    public void setHeaderImage(String url) {
        if(!TextUtils.isEmpty(url)) {
            // The image loader comes from the VolleyTool instance for mContext, which fetches url
            // into the NetworkImageView.
            mNetworkimageviewSurgery.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
        }
    }

    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            mTvSurgeryTitle.setText(title);
        }
    }

    public void setDesc(String desc) {
        if(!TextUtils.isEmpty(desc)) {
            mTvSurgeryDesc.setText(desc);
        }
    }

    public void setPrice(String price) {
        if(!TextUtils.isEmpty(price)) {
            // The price string is shown as given after the yuan sign, so "1999" displays as ￥1999;
            // no number formatting is done.
            mTvSurgeryPrice.setText("￥" + price);
        }
    }

    public void setOriginalPrice(String originalPrice) {
        if(!TextUtils.isEmpty(originalPrice)) {
            // SlashedTextView gets the original price with the same ￥ prefix that setPrice uses.
            mTvSurgeryOriginalPrice.setText("￥" + originalPrice);
        }
    }

    public void setRating(float rating) {
        mRbSurgery.setRating(rating);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * mTvSurgeryItemNew badge.
     */
    public void setTextXinVisibility(int isVisibility) {
        mTvSurgeryItemNew.setVisibility(isVisibility);
    }

    public void setTextQiangVisibility(int isVisibility) {
        mTvSurgeryItemQiang.setVisibility(isVisibility);
    }

}
