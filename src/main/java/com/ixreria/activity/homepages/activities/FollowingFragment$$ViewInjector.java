/*
 * Binds the follow list view: inject finds R.id.lv_fan_list in the source and casts it into
 * mLvFanList, failing when the view is missing; reset sets the field back to null.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class FollowingFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FollowingFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_fan_list, "field 'mLvFanList'");
        target.mLvFanList = (PullToRefreshListView) view;
    }

    public static void reset(FollowingFragment target) {
        target.mLvFanList = null;
    }
}
