/*
 * Binds OrderListActivity's tab strip and pager fields to views found by ID in the given source,
 * and clears them again. A missing view fails with the quoted field description.
 */
package com.ixreria.activity.settings.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.SlidingTabLayout;

public class OrderListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OrderListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sliding_tab_layout_order_list, "field 'mSlidingTabLayoutOrderList'");
        target.mSlidingTabLayoutOrderList = (SlidingTabLayout) view;
        view = finder.findRequiredView(source, R.id.vp_order_list, "field 'mVpOrderList'");
        target.mVpOrderList = (ViewPager) view;
    }

    /**
     * Nulls both fields so the activity stops holding its views.
     */
    public static void reset(OrderListActivity target) {
        target.mSlidingTabLayoutOrderList = null;
        target.mVpOrderList = null;
    }
}
