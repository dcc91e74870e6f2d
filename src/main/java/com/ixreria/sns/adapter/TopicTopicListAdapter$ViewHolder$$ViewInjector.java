/*
 * Binds the four views of a topic row to a TopicTopicListAdapter.ViewHolder by resource id, and
 * clears those fields again in reset.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollGridView;

public class TopicTopicListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TopicTopicListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout; the quoted field name is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.rl_topic_classify, "field 'mRlTopicClassify'");
    target.mRlTopicClassify = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName'");
    target.mTvTopicName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_topic_description, "field 'mTvTopicDescription'");
    target.mTvTopicDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_topic_posts, "field 'mGvTopicPosts'");
    target.mGvTopicPosts = (NoScrollGridView) view;
  }

  public static void reset(TopicTopicListAdapter.ViewHolder target) {
    // Nulling each field drops the holder's references to the row views once the binding is
    // released.
    target.mRlTopicClassify = null;
    target.mTvTopicName = null;
    target.mTvTopicDescription = null;
    target.mGvTopicPosts = null;
  }
}
