/*
 * Binds BlastBuyFragment's list view by ButterKnife: inject finds the required view by id and
 * stores it in mLvFreeShow, and reset sets that field back to null.
 */
package com.ixreria.marketing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class BlastBuyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.marketing.fragment.BlastBuyFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.lv_free_show, "field 'mLvFreeShow'");
    target.mLvFreeShow = (PullToRefreshListView) view;
  }

  public static void reset(com.ixreria.marketing.fragment.BlastBuyFragment target) {
    target.mLvFreeShow = null;
  }
}
