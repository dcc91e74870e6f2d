/*
 * Fills ProductCommentsActivity's single list field with the view found under R.id.listView, cast
 * to PullToRefreshListView, and reset clears it to null.
 */
package com.ixreria.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class ProductCommentsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProductCommentsActivity target, Object source) {
        View view;
        // findRequiredView fails when listView is absent from source.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = (PullToRefreshListView) view;
    }

    public static void reset(ProductCommentsActivity target) {
        target.mListView = null;
    }
}
