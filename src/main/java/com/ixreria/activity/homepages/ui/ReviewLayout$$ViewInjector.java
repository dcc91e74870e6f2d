/*
 * Binds ReviewLayout's six annotated views from its inflated layout and clears them again. inject
 * finds each id in source, casts the view to the field type and assigns it; reset nulls the same
 * six fields.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

// Generated code from Butter Knife. Do not modify!
public class ReviewLayout$$ViewInjector {
  /**
   * Each lookup is required, so a missing id throws and the later fields stay unset. The grid's
   * view must be a GridImageView for its cast to pass.
   */
  public static void inject(ButterKnife.Finder finder, final ReviewLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_review_head, "field 'mIvReviewHead'");
    target.mIvReviewHead = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_review_title, "field 'mTvReviewTitle'");
    target.mTvReviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_review_sign, "field 'mTvReviewSign'");
    target.mTvReviewSign = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_review, "field 'mRbReview'");
    target.mRbReview = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_review_content, "field 'mTvReviewContent'");
    target.mTvReviewContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridimageview_review, "field 'mGridimageviewReview'");
    target.mGridimageviewReview = (GridImageView) view;
  }

  public static void reset(ReviewLayout target) {
    target.mIvReviewHead = null;
    target.mTvReviewTitle = null;
    target.mTvReviewSign = null;
    target.mRbReview = null;
    target.mTvReviewContent = null;
    target.mGridimageviewReview = null;
  }
}
