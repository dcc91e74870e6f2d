/*
 * Binds the activity's action bar, search box, search button and list from the inflated layout by
 * id and casts each to its field type; reset sets the same four fields back to null.
 */
package com.ixreria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class UsersListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UsersListActivity target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id; it fails with the quoted field
    // description instead.
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.et_users_search, "field 'mEtUsersSearch'");
    target.mEtUsersSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_users_search, "field 'mBtUsersSearch'");
    target.mBtUsersSearch = (Button) view;
    view = finder.findRequiredView(source, R.id.lv_users, "field 'mLvUsers'");
    target.mLvUsers = (ptrListView) view;
  }

  public static void reset(UsersListActivity target) {
    target.mActionbar = null;
    target.mEtUsersSearch = null;
    target.mBtUsersSearch = null;
    target.mLvUsers = null;
  }
}
