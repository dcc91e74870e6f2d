/*
 * Binds the views of OrderPayActivity's layout into its fields and clears them again. inject looks
 * up each view by resource ID through the ButterKnife Finder and casts it to the field's declared
 * type, so it can only run once the layout is set on the source. reset nulls the same fields so
 * the activity no longer holds the views. The ID and field pairs here must match the @InjectView
 * annotations on the activity, or the two drift apart.
 */
package com.ixreria.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.MultiTextView;

/**
 * ButterKnife.inject and ButterKnife.reset find this class by the activity's class name plus the
 * $$ViewInjector suffix, so the name has to follow that form.
 */
public class OrderPayActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, here the activity itself. findRequiredView fails
   * with an error naming the quoted field when an ID is absent, so a layout missing any of these
   * views stops injection at that view. A view of another widget class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final OrderPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_pay_alipay, "field 'mRbPayAliPay'");
    target.mRbPayAliPay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_pay_weixin, "field 'mRbPayWeixin'");
    target.mRbPayWeixin = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tv_order_price_total, "field 'mTvOrderPriceTotal'");
    target.mTvOrderPriceTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_confirm, "field 'mTvOrderPayConfirm'");
    target.mTvOrderPayConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_order_pay, "field 'mLyOrderPay'");
    target.mLyOrderPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_pay_alipay, "field 'mLyPayAlipay'");
    target.mLyPayAlipay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ly_pay_weixin, "field 'mLyPayWeixin'");
    target.mLyPayWeixin = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    // The four MultiTextView fields use a project widget, so the layout must declare these IDs
    // with that class and not as a plain TextView.
    target.mTvProductName = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'");
    target.mTvOrderSn = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'mTvProductNum'");
    target.mTvProductNum = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = (MultiTextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_score, "field 'mCbScore'");
    target.mCbScore = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_score_exchange, "field 'mTvScoreExchange'");
    target.mTvScoreExchange = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_score, "field 'mLyScore'");
    target.mLyScore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rb_pay_xiaodou, "field 'mRbPayXiaodou'");
    target.mRbPayXiaodou = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ly_pay_xiaodou, "field 'mLyPayXiaodou'");
    target.mLyPayXiaodou = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'mTextView1'");
    target.mTextView1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_score_check, "field 'mLyScoreCheck'");
    target.mLyScoreCheck = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_score_check, "field 'mTvScoreCheck'");
    target.mTvScoreCheck = (TextView) view;
  }

  /**
   * Clears each field that inject sets, one for one. A field added to inject without a matching
   * null here would stay referenced after reset.
   */
  public static void reset(OrderPayActivity target) {
    target.mRbPayAliPay = null;
    target.mRbPayWeixin = null;
    target.mTvOrderPriceTotal = null;
    target.mTvOrderPayConfirm = null;
    target.mLyOrderPay = null;
    target.mLyPayAlipay = null;
    target.mLyPayWeixin = null;
    target.mTvProductName = null;
    target.mTvOrderSn = null;
    target.mTvProductNum = null;
    target.mTvOrderPrice = null;
    target.mTvScore = null;
    target.mCbScore = null;
    target.mTvScoreExchange = null;
    target.mLyScore = null;
    target.mRbPayXiaodou = null;
    target.mLyPayXiaodou = null;
    target.mTextView1 = null;
    target.mLyScoreCheck = null;
    target.mTvScoreCheck = null;
  }
}
