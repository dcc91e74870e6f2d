/*
 * Binds the list view into PersonalListActivity by id, failing with the field description if the
 * layout lacks it; reset drops that reference.
 */
package com.ixreria.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

/** Generated helper class to inject views */
public class PersonalListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.account.PersonalListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_people, "field 'mLvPeople'");
    target.mLvPeople = (ptrListView) view;
  }

  public static void reset(com.ixreria.account.PersonalListActivity target) {
    target.mLvPeople = null;
  }
}
