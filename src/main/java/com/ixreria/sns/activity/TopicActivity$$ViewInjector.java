/*
 * Fills the five TopicActivity view fields from a source by resource id: the join button, post
 * grid, pull-to-refresh scroll view, description text and banner image. reset sets them back to
 * null so the activity no longer refers to the views.
 */
package com.ixreria.sns.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshScrollView;
import com.android.volley.toolbox.NetworkImageView;

public class TopicActivity$$ViewInjector {
  /**
   * Casting right after each required lookup means a view of another type under one of these ids
   * fails here with a ClassCastException, before the activity uses it.
   */
  public static void inject(ButterKnife.Finder finder, final TopicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_topic_join, "field 'mBtnTopicJoin'");
    target.mBtnTopicJoin = (Button) view;
    view = finder.findRequiredView(source, R.id.gv_topic_posts, "field 'mGvTopicPosts'");
    target.mGvTopicPosts = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.sv_topic, "field 'mSvTopic'");
    target.mSvTopic = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_title_description, "field 'mTvTitleDescription'");
    target.mTvTitleDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_topic_pic, "field 'mIvTopicPic'");
    target.mIvTopicPic = (NetworkImageView) view;
  }

  public static void reset(TopicActivity target) {
    target.mBtnTopicJoin = null;
    target.mGvTopicPosts = null;
    target.mSvTopic = null;
    target.mTvTitleDescription = null;
    target.mIvTopicPic = null;
  }
}
