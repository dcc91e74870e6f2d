/*
 * Binds the nine child views of a TopicItemLayout to its fields when ButterKnife.inject runs, and
 * nulls them in reset. Each required id is looked up in source and cast to the field's type.
 * TopicItemLayout.shareConstructor relies on the three image fields being set here before it wraps
 * them in a list.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class TopicItemLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TopicItemLayout target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, naming the field in the quoted
    // text.
    view = finder.findRequiredView(source, R.id.tv_topic_item_date, "field 'mTvTopicItemDate'");
    target.mTvTopicItemDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_topic_item_content, "field 'mTvTopicItemContent'");
    target.mTvTopicItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.niv_topic_item_one, "field 'mNivTopicItemOne'");
    target.mNivTopicItemOne = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.niv_topic_item_two, "field 'mNivTopicItemTwo'");
    target.mNivTopicItemTwo = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.niv_topic_item_three, "field 'mNivTopicItemThree'");
    target.mNivTopicItemThree = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_topic_item_favorite_num, "field 'mTvTopicItemFavoriteNum'");
    target.mTvTopicItemFavoriteNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_topic_item_comment_num, "field 'mTvTopicItemCommentNum'");
    target.mTvTopicItemCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_item_image_container, "field 'mLlTopItemImageContainer'");
    target.mLlTopItemImageContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'mIvZan'");
    // mIvZan is the image whose resource TopicItemLayout.setZanIcon switches.
    target.mIvZan = (ImageView) view;
  }

  public static void reset(TopicItemLayout target) {
    // After reset every field is null, so TopicItemLayout setters would throw NullPointerException
    // until inject runs again.
    target.mTvTopicItemDate = null;
    target.mTvTopicItemContent = null;
    target.mNivTopicItemOne = null;
    target.mNivTopicItemTwo = null;
    target.mNivTopicItemThree = null;
    target.mTvTopicItemFavoriteNum = null;
    target.mTvTopicItemCommentNum = null;
    target.mLlTopItemImageContainer = null;
    target.mIvZan = null;
  }
}
