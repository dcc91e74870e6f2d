/*
 * Binds the list view field of LifeBaseFragment to the view with id listView when inject runs, and
 * clears it again in reset.
 */
package com.ixreria.product.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class LifeBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LifeBaseFragment target, Object source) {
    View view;
    // The required lookup fails with the given field description if the layout has no such view.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
  }

  public static void reset(LifeBaseFragment target) {
    target.mListView = null;
  }
}
