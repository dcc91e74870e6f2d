/*
 * Binds the single product list view of OrderShowOrgProductFragment from a layout source into
 * mLvOrgProductList. reset nulls that field again, so the fragment no longer holds the view.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class OrderShowOrgProductFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.ixreria.sns.fragment.OrderShowOrgProductFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_org_product_list, "field 'mLvOrgProductList'");
        target.mLvOrgProductList = (PullToRefreshListView) view;
    }

    public static void reset(com.ixreria.sns.fragment.OrderShowOrgProductFragment target) {
        target.mLvOrgProductList = null;
    }
}
