/*
 * Binds the ten view fields of LProductDetailActivity to views found in a source object by
 * resource id, and clears them again. inject looks up each id through the ButterKnife Finder and
 * casts the result to the field's declared type. reset sets the same fields back to null. The ids
 * and types here must stay in step with the @InjectView fields in the activity.
 */
package com.ixreria.product.activity;

import android.view.View;

import com.ixreria.client.R;

public class LProductDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error that carries the quoted field text when an id is missing
   * from the layout. A view of a different class makes the cast throw ClassCastException.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.ixreria.product.activity.LProductDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (com.ixreria.actionbar.AMActionBar) view;
    view = finder.findRequiredView(source, R.id.tv_dproduct_priceoriginal, "field 'mTvDproductPriceoriginal'");
    target.mTvDproductPriceoriginal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_dproduct_pic, "field 'mIvDproductPic'");
    target.mIvDproductPic = (com.android.volley.toolbox.NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_dproduct_name, "field 'mTvDproductName'");
    target.mTvDproductName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dproduct_content, "field 'mTvDproductContent'");
    target.mTvDproductContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ly_detail_product, "field 'mLyDetailProduct'");
    target.mLyDetailProduct = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_detail_promise, "field 'mLyDetailPromise'");
    target.mLyDetailPromise = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_dorg_nickname, "field 'mTvDorgNickname'");
    target.mTvDorgNickname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_dorg_pics, "field 'mIvDorgPics'");
    target.mIvDorgPics = (com.android.volley.toolbox.NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.ly_detail_org, "field 'mLyDetailOrg'");
    target.mLyDetailOrg = (android.widget.LinearLayout) view;
  }

  /**
   * Mirrors inject field for field, so a field added to one method must be added to the other.
   */
  public static void reset(com.ixreria.product.activity.LProductDetailActivity target) {
    target.mActionbar = null;
    target.mTvDproductPriceoriginal = null;
    target.mIvDproductPic = null;
    target.mTvDproductName = null;
    target.mTvDproductContent = null;
    target.mLyDetailProduct = null;
    target.mLyDetailPromise = null;
    target.mTvDorgNickname = null;
    target.mIvDorgPics = null;
    target.mLyDetailOrg = null;
  }
}
