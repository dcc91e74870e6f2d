/*
 * Binds HospitalListActivity's text button, action area, action bar and hospital list from the
 * layout into its fields, and clears them again.
 */
package com.ixreria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class HospitalListActivity$$ViewInjector {
  /**
   * Each lookup fails if its id is missing and puts the field name in the message; each result is
   * cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.HospitalListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_actions, "field 'mLayoutActions'");
    target.mLayoutActions = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_hospitals, "field 'mLvHospitals'");
    target.mLvHospitals = (ptrListView) view;
  }

  /**
   * Sets all four bound fields back to null.
   */
  public static void reset(com.ixreria.activity.HospitalListActivity target) {
    target.mTvButton = null;
    target.mLayoutActions = null;
    target.mActionbar = null;
    target.mLvHospitals = null;
  }
}
