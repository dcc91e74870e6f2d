/*
 * Binds the action bar and the pull-to-refresh order list of OrderListActivity into its
 * package-visible fields, and reset sets both fields back to null.
 */
package com.ixreria.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class OrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListActivity target, Object source) {
    View view;
    // The string names the target field, which ButterKnife uses in the error it raises when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'mLvOrders'");
    target.mLvOrders = (ptrListView) view;
  }

  public static void reset(OrderListActivity target) {
    target.mActionbar = null;
    target.mLvOrders = null;
  }
}
