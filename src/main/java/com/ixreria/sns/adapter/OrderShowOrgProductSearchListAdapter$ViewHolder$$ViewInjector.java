/*
 * Fills the seven product-row fields of OrderShowOrgProductSearchListAdapter.ViewHolder from the
 * row layout and resets them to null. Each id is looked up with findRequiredView and cast to the
 * field's type, so the layout must provide all seven ids with views of those types.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class OrderShowOrgProductSearchListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderShowOrgProductSearchListAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message that names the quoted field; inject
    // stops there and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'mIvProductPic'");
    target.mIvProductPic = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName'");
    target.mTvProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_orgname, "field 'mTvProductOrgname'");
    target.mTvProductOrgname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_distance, "field 'mTvProductDistance'");
    target.mTvProductDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_priceMarket, "field 'mTvProductPriceMarket'");
    target.mTvProductPriceMarket = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_priceOriginal, "field 'mTvProductPriceOriginal'");
    target.mTvProductPriceOriginal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'mTvProductType'");
    target.mTvProductType = (TextView) view;
  }

  /**
   * reset clears the same seven fields so the holder stops referencing the row views.
   */
  public static void reset(OrderShowOrgProductSearchListAdapter.ViewHolder target) {
    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvProductOrgname = null;
    target.mTvProductDistance = null;
    target.mTvProductPriceMarket = null;
    target.mTvProductPriceOriginal = null;
    target.mTvProductType = null;
  }
}
