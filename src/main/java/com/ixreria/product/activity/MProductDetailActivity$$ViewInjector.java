/*
 * Looks up ten views of the product detail screen by resource id and stores each in the matching
 * field of MProductDetailActivity, casting it to the field's widget type. reset clears the same
 * ten fields.
 */
package com.ixreria.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class MProductDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call uses the string after the id to describe the field in its error
   * when that id is missing from source. So a layout without any one of these ids stops binding at
   * that view. Each cast must match the widget type that the layout declares for that id, or it
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MProductDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.tv_m_product_priceoriginal, "field 'mTvMProductPriceoriginal'");
    target.mTvMProductPriceoriginal = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_m_product_pic, "field 'mIvMProductPic'");
    target.mIvMProductPic = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_m_product_name, "field 'mTvMProductName'");
    target.mTvMProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_product_content, "field 'mTvMProductContent'");
    target.mTvMProductContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ly_detail_product, "field 'mLyDetailProduct'");
    target.mLyDetailProduct = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_m_product_promise, "field 'mLyMProductPromise'");
    target.mLyMProductPromise = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_org_nickname, "field 'mTvOrgNickname'");
    target.mTvOrgNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_org_pics, "field 'mIvOrgPics'");
    target.mIvOrgPics = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.ly_m_product_detail_org, "field 'mLyMProductDetailOrg'");
    target.mLyMProductDetailOrg = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds its views. After this call,
   * any use of a field before the next inject throws NullPointerException.
   */
  public static void reset(MProductDetailActivity target) {
    target.mActionbar = null;
    target.mTvMProductPriceoriginal = null;
    target.mIvMProductPic = null;
    target.mTvMProductName = null;
    target.mTvMProductContent = null;
    target.mLyDetailProduct = null;
    target.mLyMProductPromise = null;
    target.mTvOrgNickname = null;
    target.mIvOrgPics = null;
    target.mLyMProductDetailOrg = null;
  }
}
