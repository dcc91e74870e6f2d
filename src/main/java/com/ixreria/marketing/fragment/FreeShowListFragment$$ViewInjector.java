/*
 * Binds the lv_free_show view found in the source into FreeShowListFragment's mLvFreeShow field;
 * findRequiredView fails when the view is absent, and reset sets the field to null so the fragment
 * stops holding the view.
 */
package com.ixreria.marketing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class FreeShowListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixreria.marketing.fragment.FreeShowListFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.lv_free_show, "field 'mLvFreeShow'");
        target.mLvFreeShow = (PullToRefreshListView) view;
    }

    public static void reset(com.ixreria.marketing.fragment.FreeShowListFragment target) {
        target.mLvFreeShow = null;
    }
}
