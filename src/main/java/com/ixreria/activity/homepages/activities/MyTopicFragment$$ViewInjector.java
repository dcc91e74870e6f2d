/*
 * Binds the topic grid: inject fetches R.id.gv from the source into mGv and fails if no such view
 * exists; reset clears mGv.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;

public class MyTopicFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyTopicFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
        target.mGv = (PullToRefreshGridView) view;
    }

    public static void reset(MyTopicFragment target) {
        target.mGv = null;
    }
}
