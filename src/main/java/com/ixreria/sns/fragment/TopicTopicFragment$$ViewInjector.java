/*
 * Generated binder for TopicTopicFragment. inject finds the pull-to-refresh list by id in source
 * and stores it in mLvTopicTopic, and reset sets that field back to null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

// Generated code from ButterKnife. Do not modify!
public class TopicTopicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.sns.fragment.TopicTopicFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_topic_topic, "field 'mLvTopicTopic'");
    target.mLvTopicTopic = (com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView) view;
  }

  public static void reset(com.ixreria.sns.fragment.TopicTopicFragment target) {
    target.mLvTopicTopic = null;
  }
}
