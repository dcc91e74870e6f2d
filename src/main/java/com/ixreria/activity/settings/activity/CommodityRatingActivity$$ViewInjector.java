/*
 * Connects CommodityRatingActivity's annotated view fields to the views in its layout, and later
 * detaches them. inject looks up each view by resource id in the given source and casts it to the
 * field's widget type. reset sets the same seven fields back to null, so the activity stops
 * holding its views.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollGridView;

public class CommodityRatingActivity$$ViewInjector {
  /**
   * Each lookup is required. If an id is absent from source, findRequiredView fails with the
   * quoted field label, so renaming a field or an id means updating both the id and that label.
   * Each cast assumes the layout declares the matching widget class under that id.
   */
  public static void inject(ButterKnife.Finder finder, CommodityRatingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commodity_rating_shop_name, "field 'mTvCommodityRatingShopName'");
    target.mTvCommodityRatingShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_commodity_rating_environment, "field 'mRbCommodityRatingEnvironment'");
    target.mRbCommodityRatingEnvironment = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rb_commodity_rating_service, "field 'mRbCommodityRatingService'");
    target.mRbCommodityRatingService = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rb_commodity_rating_effect, "field 'mRbCommodityRatingEffect'");
    target.mRbCommodityRatingEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.et_commodity_content, "field 'mEtCommodityContent'");
    target.mEtCommodityContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_text_length, "field 'mTvCommodityTextLength'");
    target.mTvCommodityTextLength = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_selected_picture, "field 'mGvSelectedPicture'");
    target.mGvSelectedPicture = (NoScrollGridView) view;
  }

  public static void reset(CommodityRatingActivity target) {
    target.mTvCommodityRatingShopName = null;
    target.mRbCommodityRatingEnvironment = null;
    target.mRbCommodityRatingService = null;
    target.mRbCommodityRatingEffect = null;
    target.mEtCommodityContent = null;
    target.mTvCommodityTextLength = null;
    target.mGvSelectedPicture = null;
  }
}
