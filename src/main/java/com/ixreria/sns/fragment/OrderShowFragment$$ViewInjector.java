/*
 * Binds OrderShowFragment's tab strip and view pager: inject finds each required view by id and
 * assigns the cast view to its field, and reset clears both fields to null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class OrderShowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.sns.fragment.OrderShowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_sns_push, "field 'mStlSnsPush'");
    target.mStlSnsPush = (com.ixreria.widget.SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_sns_push, "field 'mVpSnsPush'");
    target.mVpSnsPush = (com.ixreria.widget.NoScrollViewPager) view;
  }

  public static void reset(com.ixreria.sns.fragment.OrderShowFragment target) {
    target.mStlSnsPush = null;
    target.mVpSnsPush = null;
  }
}
