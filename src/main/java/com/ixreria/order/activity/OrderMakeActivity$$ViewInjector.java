/*
 * Binds the views of OrderMakeActivity from a layout source. inject looks up each view by resource
 * id through the ButterKnife finder, casts it to the field's widget type and stores it on the
 * target, and reset sets the same nine fields back to null. The fields stay null until inject has
 * run, so the activity must not touch them before then.
 */
package com.ixreria.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.MultiEditText;
import com.ixreria.widget.MultiTextView;
import com.ixreria.widget.NumberEditText;

public class OrderMakeActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids fails in the finder, which uses
   * the quoted field text to name the missing field. A view of another class fails at the cast
   * that follows it.
   */
  public static void inject(ButterKnife.Finder finder, final OrderMakeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_product_name, "field 'mTvOrderProductName'");
    target.mTvOrderProductName = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_product_org, "field 'mTvOrderProductOrg'");
    target.mTvOrderProductOrg = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'mTvOrderTotalPrice'");
    target.mTvOrderTotalPrice = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.ly_order_pay_info, "field 'mLyOrderPayInfo'");
    target.mLyOrderPayInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_order_make, "field 'mTvOrderMake'");
    target.mTvOrderMake = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_order_product_num, "field 'mEtOrderProductNum'");
    target.mEtOrderProductNum = (NumberEditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (MultiEditText) view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = (MultiEditText) view;
    view = finder.findRequiredView(source, R.id.tv_promiess, "field 'mTvPromiess'");
    target.mTvPromiess = (TextView) view;
  }

  /**
   * Drops all nine view references, leaving the target as it was before inject.
   */
  public static void reset(OrderMakeActivity target) {
    target.mTvOrderProductName = null;
    target.mTvOrderProductOrg = null;
    target.mTvOrderTotalPrice = null;
    target.mLyOrderPayInfo = null;
    target.mTvOrderMake = null;
    target.mEtOrderProductNum = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mTvPromiess = null;
  }
}
