/*
 * Shows one review: the reviewer's avatar, title, sign line, star rating, text and a grid of
 * images. Every constructor inflates the review layout into this view and injects the fields. The
 * setters then write straight into those views with no checks, so null text reaches setText as is.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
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

import java.util.List;

/**
 * Summary of one comment::reviewers
 */

public class ReviewLayout extends RelativeLayout{
    @InjectView(R.id.iv_review_head)
    NetworkImageView mIvReviewHead;
    @InjectView(R.id.tv_review_title)
    TextView mTvReviewTitle;
    @InjectView(R.id.tv_review_sign)
    TextView mTvReviewSign;
    @InjectView(R.id.rb_review)
    RatingBar mRbReview;
    @InjectView(R.id.tv_review_content)
    TextView mTvReviewContent;
    @InjectView(R.id.gridimageview_review)
    GridImageView mGridimageviewReview;

    private LayoutInflater mInflater;
    private Context mContext;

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

    private void shareConstructor(Context context){
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_personal_page_review, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Loaded through VolleyTool's shared image loader.
     */
    public void setHeader(String url){
        mIvReviewHead.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setTitle(String title){
        mTvReviewTitle.setText(title);
    }

    public void setTvReviewSign(String sign){
        mTvReviewSign.setText(sign);
    }

    /**
     * setStarNum sets how many stars are drawn and setLightStart sets the rating. For example,
     * setStarNum(5) followed by setLightStart(3) shows three of five stars filled. Because the
     * parameter is an int, only whole-star ratings can be set here.
     */
    public void setStarNum(int n){
        mRbReview.setNumStars(n);
    }

    public void setLightStart(int n){
        mRbReview.setRating(n);
    }

    public void setContent(String content){
        mTvReviewContent.setText(content);
    }

    /**
     * The URL list is passed unchanged to setPicUrls on the image grid.
     */
    public void setImages(List<String > l){
        mGridimageviewReview.setPicUrls(l);
    }



}
