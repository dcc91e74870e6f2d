/*
 * Binds SystemMessageActivity's message list to the view with ID lv_system_message, failing with
 * the quoted field description if it is absent. reset nulls the field again.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class SystemMessageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SystemMessageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_system_message, "field 'mLvSystemMessage'");
        target.mLvSystemMessage = (PullToRefreshListView) view;
    }

    public static void reset(SystemMessageActivity target) {
        target.mLvSystemMessage = null;
    }
}
