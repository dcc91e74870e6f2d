/*
 * Connects CouponLayout's six fields (refund icon, code, validity time, description, container and
 * status text) to the views with the matching ids inside source, and reset sets them back to null.
 * Each cast assumes the view behind that id has the field's widget type; a mismatch fails at
 * runtime with a ClassCastException.
 */
package com.ixreria.activity.settings.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class CouponLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_coupon_refund, "field 'mIvCouponRefund'");
    target.mIvCouponRefund = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_code, "field 'mTvCouponCode'");
    target.mTvCouponCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_validate_time, "field 'mTvCouponValidateTime'");
    target.mTvCouponValidateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'mTvCouponDesc'");
    target.mTvCouponDesc = (TextView) view;
    // The container is bound as a LinearLayout because setCouponUsed changes its background.
    view = finder.findRequiredView(source, R.id.ll_coupon_container, "field 'mLlCouponContainer'");
    target.mLlCouponContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_status_text, "field 'mTvCouponStatusText'");
    target.mTvCouponStatusText = (TextView) view;
  }

  public static void reset(CouponLayout target) {
    target.mIvCouponRefund = null;
    target.mTvCouponCode = null;
    target.mTvCouponValidateTime = null;
    target.mTvCouponDesc = null;
    target.mLlCouponContainer = null;
    target.mTvCouponStatusText = null;
  }
}
