/*
 * Binds the ten view fields of FreeCatchDetailActivity to the views found by id in a source
 * object, and clears them again. inject looks up each id through the ButterKnife finder and casts
 * the result to the field's declared type. reset sets the same fields back to null, so the target
 * no longer holds any of the views.
 */
package com.ixreria.marketing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class FreeCatchDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and its description string names the field being
   * filled. The casts assume the layout gives each id the matching widget type. For example,
   * iv_product_pic must be a NetworkImageView, or the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final FreeCatchDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'mTvProductNum'");
    target.mTvProductNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice'");
    target.mTvProductPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_free_catch, "field 'mTvFreeCatch'");
    target.mTvFreeCatch = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_free_catch_action, "field 'mLyFreeCatchAction'");
    target.mLyFreeCatchAction = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'mIvProductPic'");
    target.mIvProductPic = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'");
    target.mTvOrgName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_org_des, "field 'mTvOrgDes'");
    target.mTvOrgDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_des, "field 'mTvProductDes'");
    target.mTvProductDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_original_price, "field 'mTvProductOriginalPrice'");
    target.mTvProductOriginalPrice = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, and leaves the views themselves
   * untouched.
   */
  public static void reset(FreeCatchDetailActivity target) {
    target.mTvProductNum = null;
    target.mTvProductPrice = null;
    target.mTvFreeCatch = null;
    target.mLyFreeCatchAction = null;
    target.mIvProductPic = null;
    target.mTvOrgName = null;
    target.mTvOrgDes = null;
    target.mTvProductName = null;
    target.mTvProductDes = null;
    target.mTvProductOriginalPrice = null;
  }
}
