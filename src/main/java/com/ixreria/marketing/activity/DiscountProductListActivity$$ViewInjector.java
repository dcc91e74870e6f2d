/*
 * Binds DiscountProductListActivity's action bar and product ListView to the views found by id in
 * the source. findRequiredView fails loudly, naming the field, when a view is missing.
 */
package com.ixreria.marketing.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;

public class DiscountProductListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DiscountProductListActivity target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = ((AMActionBar)view1);
    View view2 = finder.findRequiredView(source, R.id.lv_discount_product, "field 'mLvDiscountProduct'");
    target.mLvDiscountProduct = ((ListView)view2);
  }

  /**
   * Drops both view references so a finished activity keeps no views.
   */
  public static void reset(DiscountProductListActivity target)
  {
    target.mActionbar = null;
    target.mLvDiscountProduct = null;
  }
}
