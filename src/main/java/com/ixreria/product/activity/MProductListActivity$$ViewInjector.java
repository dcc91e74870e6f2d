/*
 * Binds MProductListActivity's action bar and pull-to-refresh list by resource id, and reset nulls
 * both fields again.
 */
package com.ixreria.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class MProductListActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if its id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final MProductListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_m_product, "field 'mLvMProduct'");
    target.mLvMProduct = (ptrListView) view;
  }

  public static void reset(MProductListActivity target) {
    target.mActionbar = null;
    target.mLvMProduct = null;
  }
}
