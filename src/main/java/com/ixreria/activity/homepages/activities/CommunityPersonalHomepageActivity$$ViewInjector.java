/*
 * Binds the activity's list view: inject finds R.id.lv in the source and stores it in mLv, and
 * reset clears it.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class CommunityPersonalHomepageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.homepages.activities.CommunityPersonalHomepageActivity target, Object source) {
    View view;
    // Fails if no view with this id exists in the source; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (PullToRefreshListView) view;
  }

  public static void reset(com.ixreria.activity.homepages.activities.CommunityPersonalHomepageActivity target) {
    target.mLv = null;
  }
}
