/*
 * Binds the fragment's grid view: inject looks up R.id.gv in the given source, casts it into mGv
 * and fails if it is absent; reset sets mGv back to null.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;

public class FavoriteFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FavoriteFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
        target.mGv = (PullToRefreshGridView) view;
    }

    public static void reset(FavoriteFragment target) {
        target.mGv = null;
    }
}
