/*
 * Binds FreeShowActivity's tab-strip and pager fields to the views with ids stl_free_show and
 * vp_free_show, casting each to its field type. reset clears both fields to null.
 */
package com.ixreria.marketing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.SlidingTabLayout;

public class FreeShowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FreeShowActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_free_show, "field 'mStlFreeShow'");
    target.mStlFreeShow = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_free_show, "field 'mVpFreeShow'");
    target.mVpFreeShow = (ViewPager) view;
  }

  public static void reset(FreeShowActivity target) {
    target.mStlFreeShow = null;
    target.mVpFreeShow = null;
  }
}
