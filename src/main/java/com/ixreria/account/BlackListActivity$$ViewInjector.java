/*
 * Binds BlackListActivity's list view: inject looks up R.id.lv_blacklist in the source and casts
 * it to ptrListView for mLvBlacklist, and reset clears that field.
 */
package com.ixreria.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class BlackListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BlackListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_blacklist, "field 'mLvBlacklist'");
    target.mLvBlacklist = (ptrListView) view;
  }

  public static void reset(BlackListActivity target) {
    target.mLvBlacklist = null;
  }
}
