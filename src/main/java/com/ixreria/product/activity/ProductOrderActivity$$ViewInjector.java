/*
 * Binds the five views that ProductOrderActivity declares, one action bar, three AccountItemLayout
 * rows and a submit TextView, and clears them in reset. Four of the lookups pass literal integer
 * ids rather than R constants. findRequiredView fails when a view is absent, naming the field in
 * its message.
 */
package com.ixreria.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class ProductOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.product.activity.ProductOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (com.ixreria.actionbar.AMActionBar) view;
    view = finder.findRequiredView(source, 2131427530, "field 'mTvOrderProductName'");
    target.mTvOrderProductName = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, 2131427532, "field 'mTvOrderProductNum'");
    target.mTvOrderProductNum = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, 2131427533, "field 'mTvOrderTotalPrice'");
    target.mTvOrderTotalPrice = (com.ixreria.widget.AccountItemLayout) view;
    view = finder.findRequiredView(source, 2131427536, "field 'mTvOrderSubmit'");
    target.mTvOrderSubmit = (android.widget.TextView) view;
  }

  public static void reset(com.ixreria.product.activity.ProductOrderActivity target) {
    target.mActionbar = null;
    target.mTvOrderProductName = null;
    target.mTvOrderProductNum = null;
    target.mTvOrderTotalPrice = null;
    target.mTvOrderSubmit = null;
  }
}
