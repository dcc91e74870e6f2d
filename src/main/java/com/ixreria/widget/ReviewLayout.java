/*
 * Compound view that shows one review: a header image, a title, a sign, text, an image grid and a
 * star rating. Every constructor funnels into shareConstructor. That method inflates the review
 * layout into this view and lets xUtils fill the annotated fields by id. The setters after that
 * only forward values to those child views.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ReviewLayout extends RelativeLayout {

    private Context               mContext;
    private LayoutInflater        mInflater;
    /**
     * Filled by ViewUtils.inject from the id in the annotation; it stays null until
     * shareConstructor has inflated the layout and injected.
     */
    @ViewInject(R.id.iv_review_head)
    NetworkImageView              mIvReviewHead;
    @ViewInject(R.id.tv_review_title)
    TextView                      mTvReviewTitle;
    @ViewInject(R.id.tv_review_sign)
    TextView                      mTvReviewSign;
    @ViewInject(R.id.tv_review_content)
    TextView                      mTvReviewContent;
    @ViewInject(R.id.gridimageview_review)
    GridImageView                 mGridimageviewReview;
    @ViewInject(R.id.rb_review)
    RatingBar                     mRbReview;

    public ReviewLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public ReviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public ReviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before inject, because injection finds views by id among this view's
        // children; attachToRoot true adds them directly under this RelativeLayout.
        mInflater.inflate(R.layout.layout_personal_page_review, this, true);
        ViewUtils.inject(this);
    }

    public void setContent(String content) {
        mTvReviewContent.setText(content);
    }

    public void setHeader(String url) {
        // The NetworkImageView fetches the URL itself, using the ImageLoader that VolleyTool
        // supplies for this context.
        mIvReviewHead.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setImages(List<String> mPicUrls) {
        mGridimageviewReview.setPicUrls(mPicUrls);
    }

    /**
     * Sets how many stars are lit, while setStarNum sets how many are drawn; for example, 3 lit
     * out of 5.
     */
    public void setLightStart(int num) {
        mRbReview.setRating(num);
    }

    public void setStarNum(int num) {
        mRbReview.setNumStars(num);
    }

    public void setTitle(String title) {
        mTvReviewTitle.setText(title);
    }

    public void setTvReviewSign(String sign) {
        mTvReviewSign.setText(sign);
    }

}
