/*
 * Binds ShopShowListActivity's action bar and list view: inject finds each view by id in source
 * and casts it into the target's field, failing if a required view is missing, and reset sets both
 * fields back to null.
 */
package com.ixreria.marketing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class ShopShowListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopShowListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_shop_show, "field 'mLvShopShow'");
    target.mLvShopShow = (ptrListView) view;
  }

  public static void reset(ShopShowListActivity target) {
    target.mActionbar = null;
    target.mLvShopShow = null;
  }
}
