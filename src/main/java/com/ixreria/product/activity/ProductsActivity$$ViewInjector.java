/*
 * Binds the single pull-to-refresh list of ProductsActivity from its layout and clears that
 * reference in reset.
 */
package com.ixreria.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class ProductsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.product.activity.ProductsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_products, "field 'mLvProducts'");
    target.mLvProducts = (com.ixreria.widget.pushtorefresh.ptrListView) view;
  }

  public static void reset(com.ixreria.product.activity.ProductsActivity target) {
    target.mLvProducts = null;
  }
}
