/*
 * Binds LifeProductFragment's tab strip and view pager fields to the views with ids stl_sns_push
 * and vp_sns_push; reset sets both back to null.
 */
package com.ixreria.product.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.SlidingTabLayout;

public class LifeProductFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LifeProductFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id fails here with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.stl_sns_push, "field 'mStlSnsPush'");
    target.mStlSnsPush = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_sns_push, "field 'mVpSnsPush'");
    target.mVpSnsPush = (NoScrollViewPager) view;
  }

  /**
   * Called from the fragment's onDestroyView so the fragment no longer holds the destroyed views.
   */
  public static void reset(LifeProductFragment target) {
    target.mStlSnsPush = null;
    target.mVpSnsPush = null;
  }
}
