/*
 * Binds and unbinds the child views of CommodityLayout. inject looks up each view id inside the
 * given source, casts the view to its widget type and assigns it to the matching package-visible
 * field. reset sets every one of those fields back to null. CommodityLayout triggers inject
 * through ButterKnife.inject(this) after it inflates its layout, so every id must exist in that
 * layout.
 */
package com.ixreria.activity.settings.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class CommodityLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommodityLayout target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_commodity_hospital_name, "field 'mTvCommodityHospitalName'");
    target.mTvCommodityHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_arrow, "field 'mTvCommodityArrow'");
    target.mTvCommodityArrow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_status, "field 'mTvCommodityStatus'");
    target.mTvCommodityStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.niv_commodity_icon, "field 'mNivCommodityIcon'");
    target.mNivCommodityIcon = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'mTvCommodityTitle'");
    target.mTvCommodityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_quantity, "field 'mTvCommodityQuantity'");
    target.mTvCommodityQuantity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_total_price, "field 'mTvCommodityTotalPrice'");
    target.mTvCommodityTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_single_price, "field 'mTvCommoditySinglePrice'");
    target.mTvCommoditySinglePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_button, "field 'mTvCommodityButton'");
    target.mTvCommodityButton = (TextView) view;
  }

  /**
   * Drops the view references so the target no longer holds its children; it must be injected
   * again before any of its setters are used.
   */
  public static void reset(CommodityLayout target) {
    target.mTvCommodityHospitalName = null;
    target.mTvCommodityArrow = null;
    target.mTvCommodityStatus = null;
    target.mNivCommodityIcon = null;
    target.mTvCommodityTitle = null;
    target.mTvCommodityQuantity = null;
    target.mTvCommodityTotalPrice = null;
    target.mTvCommoditySinglePrice = null;
    target.mTvCommodityButton = null;
  }
}
