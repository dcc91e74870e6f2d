/*
 * Binds the five view fields of HomePageFragment through ButterKnife's finder and nulls them in
 * reset. The carousel and three text views are looked up from the same source as the list, so they
 * can only be found once HomePageFragment has added its list header, which it does before calling
 * inject.
 */
package com.ixreria.sns.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class HomePageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageFragment target, Object source) {
    View view;
    // These four ids belong to the header layout that is attached to the list before injection.
    view = finder.findRequiredView(source, R.id.icv_hot, "field 'mIcvHot'");
    target.mIcvHot = (ImageCycleView) view;
    view = finder.findRequiredView(source, R.id.tv_post_share_order, "field 'mTvPostShareOrder'");
    target.mTvPostShareOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_show_tips, "field 'mTvPostShowTips'");
    target.mTvPostShowTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_show_help, "field 'mTvPostShowHelp'");
    target.mTvPostShowHelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_push_hot, "field 'mLvPushHot'");
    target.mLvPushHot = (PullToRefreshListView) view;
  }

  /**
   * Called through ButterKnife.reset from onDestroy, dropping every view reference the injector
   * set.
   */
  public static void reset(HomePageFragment target) {
    target.mIcvHot = null;
    target.mTvPostShareOrder = null;
    target.mTvPostShowTips = null;
    target.mTvPostShowHelp = null;
    target.mLvPushHot = null;
  }
}
