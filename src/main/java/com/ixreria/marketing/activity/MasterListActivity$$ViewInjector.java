/*
 * Binds MasterListActivity's action bar and pull-to-refresh list fields to the views with ids
 * actionbar and lv_master, casting each to its type. reset clears both fields to null.
 */
package com.ixreria.marketing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class MasterListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MasterListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_master, "field 'mLvMaster'");
    target.mLvMaster = (ptrListView) view;
  }

  public static void reset(MasterListActivity target) {
    target.mActionbar = null;
    target.mLvMaster = null;
  }
}
