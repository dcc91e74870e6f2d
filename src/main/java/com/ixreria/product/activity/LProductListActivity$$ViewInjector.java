/*
 * Binds the two view fields of LProductListActivity by resource id and nulls them on reset. The
 * ids and casts must match the activity's @InjectView fields.
 */
package com.ixreria.product.activity;

import android.view.View;

import com.ixreria.client.R;

public class LProductListActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.ixreria.product.activity.LProductListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_category_list, "field 'mLyCategoryList'");
    target.mLyCategoryList = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_category_products, "field 'mLvProdcusts'");
    target.mLvProdcusts = (com.ixreria.widget.pushtorefresh.ptrListView) view;
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  public static void reset(com.ixreria.product.activity.LProductListActivity target) {
    target.mLyCategoryList = null;
    target.mLvProdcusts = null;
  }
}
