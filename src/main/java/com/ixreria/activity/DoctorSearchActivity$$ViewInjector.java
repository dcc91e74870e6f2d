/*
 * Binds the search screen's title row, text button, action area, action bar and doctor list from
 * the layout into DoctorSearchActivity's fields, and clears them again.
 */
package com.ixreria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class DoctorSearchActivity$$ViewInjector {
  /**
   * findRequiredView fails if an id is missing from source and uses the quoted field name in its
   * message; each view is then cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.DoctorSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_actions, "field 'mLayoutActions'");
    target.mLayoutActions = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_doctors, "field 'mLvDoctors'");
    target.mLvDoctors = (ptrListView) view;
  }

  /**
   * Nulls every bound field so the activity no longer holds the views.
   */
  public static void reset(com.ixreria.activity.DoctorSearchActivity target) {
    target.mLayoutTitle = null;
    target.mTvButton = null;
    target.mLayoutActions = null;
    target.mActionbar = null;
    target.mLvDoctors = null;
  }
}
