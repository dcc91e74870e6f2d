/*
 * Binds FreeCatchActivity's action bar, the today and future tab labels, the cursor image and the
 * view pager by id. Each lookup is required, so a layout without one of these ids throws an error
 * naming the field.
 */
package com.ixreria.marketing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;

public class FreeCatchActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final FreeCatchActivity target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = ((AMActionBar)view1);
    View view2 = finder.findRequiredView(source, R.id.tab_free_catch_today, "field 'mTabFreeCatchToday'");
    target.mTabFreeCatchToday = ((TextView)view2);
    View view3 = finder.findRequiredView(source, R.id.tab_free_catch_future, "field 'mTabFreeCatchFuture'");
    target.mTabFreeCatchFuture = ((TextView)view3);
    View view4 = finder.findRequiredView(source, R.id.iv_viewpager_cursor, "field 'mViewPagerCursor'");
    target.mViewPagerCursor = ((ImageView)view4);
    View view5 = finder.findRequiredView(source, R.id.viewpager_free_catch, "field 'mViewPager'");
    target.mViewPager = ((ViewPager)view5);
  }

  /**
   * Sets every injected field back to null, releasing the views.
   */
  public static void reset(FreeCatchActivity target)
  {
    target.mActionbar = null;
    target.mTabFreeCatchToday = null;
    target.mTabFreeCatchFuture = null;
    target.mViewPagerCursor = null;
    target.mViewPager = null;
  }
}
