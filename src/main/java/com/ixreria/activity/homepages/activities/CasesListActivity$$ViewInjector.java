/*
 * Binds the case list activity's pull-to-refresh list view in inject and clears that field in
 * reset, so the activity stops holding the view.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

/**
 * Referred for use with Butterknife.
 */
public class CasesListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.homepages.activities.CasesListActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted field name
        // is used in that failure message.
        view = finder.findRequiredView(source, R.id.lv_case_list, "field 'mLvCaseList'");
        target.mLvCaseList = (PullToRefreshListView) view;
    }

    public static void reset(com.ixreria.activity.homepages.activities.CasesListActivity target) {
        target.mLvCaseList = null;
    }
}
