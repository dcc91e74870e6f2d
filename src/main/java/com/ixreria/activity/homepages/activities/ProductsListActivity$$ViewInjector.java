/*
 * Binds the product list: inject finds R.id.lv_product_detail in the source and stores it in
 * mLvProductDetail, failing if the view is missing; reset clears that field to null.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class ProductsListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProductsListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_product_detail, "field 'mLvProductDetail'");
        target.mLvProductDetail = (PullToRefreshListView) view;
    }

    public static void reset(ProductsListActivity target) {
        target.mLvProductDetail = null;
    }
}
