/*
 * Binds the view with id lv_post_list into PostListActivity.mLvPostList when ButterKnife injects,
 * and nulls it on reset. findRequiredView throws if the layout has no such id.
 */
package com.ixreria.sns.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class PostListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_post_list, "field 'mLvPostList'");
    target.mLvPostList = (ptrListView) view;
  }

  public static void reset(PostListActivity target) {
    target.mLvPostList = null;
  }
}
