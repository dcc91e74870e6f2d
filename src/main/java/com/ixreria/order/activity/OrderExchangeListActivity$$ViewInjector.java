/*
 * Binds the action bar and exchange-code list of OrderExchangeListActivity into its
 * package-visible fields, and reset sets both fields back to null.
 */
package com.ixreria.order.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;

public class OrderExchangeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderExchangeListActivity target, Object source) {
    View view;
    // The string names the target field, which ButterKnife uses in the error it raises when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_order_exchange, "field 'mLvOrderExchange'");
    target.mLvOrderExchange = (ListView) view;
  }

  public static void reset(OrderExchangeListActivity target) {
    target.mActionbar = null;
    target.mLvOrderExchange = null;
  }
}
