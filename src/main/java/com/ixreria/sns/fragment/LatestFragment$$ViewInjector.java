/*
 * Binds and unbinds LatestFragment's post list view: inject looks up the required view by its id
 * and assigns it to the field, and reset sets that field back to null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class LatestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.sns.fragment.LatestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_latest_post_list, "field 'mLvLatestPostList'");
    target.mLvLatestPostList = (com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView) view;
  }

  public static void reset(com.ixreria.sns.fragment.LatestFragment target) {
    target.mLvLatestPostList = null;
  }
}
