/*
 * Binds the views of the subscription-complete screen to the fields of
 * OrderSubscribeCompleteActivity and later clears them. ButterKnife.inject(this), called in the
 * activity's initView, dispatches to inject here. inject looks up each id in source through the
 * Finder, casts the view to the field's declared type and stores it on target. reset sets the same
 * sixteen fields back to null so the activity stops holding references to its views.
 */
package com.ixreria.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class OrderSubscribeCompleteActivity$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent from the layout, and the quoted text names the field
   * in that failure message; a view of a different class makes the following cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.order.activity.OrderSubscribeCompleteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ly_actions, "field 'mLyActions'");
    target.mLyActions = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (com.ixreria.widget.CustomActionBar) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_org, "field 'mTvProductOrg'");
    target.mTvProductOrg = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'mTvProductNum'");
    target.mTvProductNum = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'");
    target.mTvOrderSn = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_result_detail, "field 'mTvResultDetail'");
    target.mTvResultDetail = (android.widget.TextView) view;
    // The ids et_name and et_mobile feed fields named mTvName and mTvMobile, typed as
    // MultiTextView, so the layout must use that widget for both ids.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mTvName'");
    target.mTvName = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mTvMobile'");
    target.mTvMobile = (com.ixreria.widget.MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_exchange_sn, "field 'mTvExchangeSn'");
    target.mTvExchangeSn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exchange_valid, "field 'mTvExchangeValid'");
    target.mTvExchangeValid = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exchange_desc, "field 'mTvExchangeDesc'");
    target.mTvExchangeDesc = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, so the views and their context can be released
   * while target lives on.
   */
  public static void reset(com.ixreria.order.activity.OrderSubscribeCompleteActivity target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLyActions = null;
    target.mActionbar = null;
    target.mTvProductName = null;
    target.mTvProductOrg = null;
    target.mTvProductNum = null;
    target.mTvOrderSn = null;
    target.mTvTotalPrice = null;
    target.mTvResult = null;
    target.mTvResultDetail = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mTvExchangeSn = null;
    target.mTvExchangeValid = null;
    target.mTvExchangeDesc = null;
  }
}
