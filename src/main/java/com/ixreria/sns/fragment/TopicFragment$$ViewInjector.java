/*
 * Binds and unbinds the two views of TopicFragment. inject looks up the tab strip and the pager by
 * id in source and casts each into its field on the fragment. reset sets both fields back to null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

// Generated code from ButterKnife. Do not modify!
public class TopicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.sns.fragment.TopicFragment target, Object source) {
    View view;
    // The quoted text names the field, so that a lookup failure can say which view was missing.
    view = finder.findRequiredView(source, R.id.stl_sns_topic, "field 'mStlSnsTopic'");
    target.mStlSnsTopic = (com.ixreria.widget.SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_sns_topic, "field 'mVpSnsTopic'");
    target.mVpSnsTopic = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.ixreria.sns.fragment.TopicFragment target) {
    target.mStlSnsTopic = null;
    target.mVpSnsTopic = null;
  }
}
