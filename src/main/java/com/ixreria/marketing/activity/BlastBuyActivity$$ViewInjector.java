/*
 * Binds BlastBuyActivity's tab strip and view pager to the views in its layout, and clears them
 * again. ButterKnife's findRequiredView throws if an id is absent, and the description string
 * names the field in the error.
 */
package com.ixreria.marketing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.SlidingTabLayout;

public class BlastBuyActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BlastBuyActivity target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.stl_free_show, "field 'mStlFreeShow'");
    target.mStlFreeShow = ((SlidingTabLayout)view1);
    View view2 = finder.findRequiredView(source, R.id.vp_free_show, "field 'mVpFreeShow'");
    target.mVpFreeShow = ((ViewPager)view2);
  }

  /**
   * Nulls both fields so the activity no longer holds its views after unbinding.
   */
  public static void reset(BlastBuyActivity target)
  {
    target.mStlFreeShow = null;
    target.mVpFreeShow = null;
  }
}
