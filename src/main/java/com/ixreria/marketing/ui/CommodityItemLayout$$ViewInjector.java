/*
 * Binds the twelve view fields of a CommodityItemLayout to child views looked up by resource id,
 * and clears them again. inject asks the finder for each id in source, passing a description of
 * the target field for the finder's error message, then casts the found view to the field's
 * declared type; reset sets the same fields to null. inject needs the layout holding these ids to
 * be inflated into source already, and any field read after reset is null.
 */
package com.ixreria.marketing.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.activity.homepages.ui.SlashedTextView;
import com.ixreria.client.R;
import com.ixreria.widget.CountDownTextView;
import com.android.volley.toolbox.NetworkImageView;

public class CommodityItemLayout$$ViewInjector {
  /**
   * Each lookup is a required one, so an id missing from source stops injection at that field with
   * an exception instead of leaving it null; fields bound before it keep their views.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.marketing.ui.CommodityItemLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niv_commodity, "field 'mNivCommodity'");
    target.mNivCommodity = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvCommodityName'");
    target.mTvCommodityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_curruent_price, "field 'mTvCommodityCurruentPrice'");
    target.mTvCommodityCurruentPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_original_price, "field 'mTvCommodityOriginalPrice'");
    // The cast means the view with this id must really be a SlashedTextView in the layout, not
    // just any TextView, or a ClassCastException is thrown here.
    target.mTvCommodityOriginalPrice = (SlashedTextView) view;
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'");
    target.mTvOrgName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'mTvProductNum'");
    target.mTvProductNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'mTvProductType'");
    target.mTvProductType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_product_details, "field 'mLyProductDetails'");
    target.mLyProductDetails = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_discount_num, "field 'mTvDiscountNum'");
    target.mTvDiscountNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown'");
    target.mTvCountDown = (CountDownTextView) view;
    view = finder.findRequiredView(source, R.id.iv_funnel, "field 'mIvFunnel'");
    target.mIvFunnel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ly_discount_label, "field 'mLyDiscountLabel'");
    target.mLyDiscountLabel = (FrameLayout) view;
  }

  /**
   * Nulls every field that inject sets, so the target stops holding the views.
   */
  public static void reset(com.ixreria.marketing.ui.CommodityItemLayout target) {
    target.mNivCommodity = null;
    target.mTvCommodityName = null;
    target.mTvCommodityCurruentPrice = null;
    target.mTvCommodityOriginalPrice = null;
    target.mTvOrgName = null;
    target.mTvProductNum = null;
    target.mTvProductType = null;
    target.mLyProductDetails = null;
    target.mTvDiscountNum = null;
    target.mTvCountDown = null;
    target.mIvFunnel = null;
    target.mLyDiscountLabel = null;
  }
}
