/*
 * Binds the fragment's pull-to-refresh list field to the view with ID lv_commodity inside the
 * given source. reset nulls it so the fragment stops holding that view.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class CommodityListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.CommodityListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_commodity, "field 'mLvCommodity'");
        target.mLvCommodity = (PullToRefreshListView) view;
    }

    public static void reset(com.ixreria.activity.settings.activity.CommodityListFragment target) {
        target.mLvCommodity = null;
    }
}
