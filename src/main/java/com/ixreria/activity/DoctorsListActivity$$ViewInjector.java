/*
 * Binds the action bar, doctor list, search text field and search button of DoctorsListActivity
 * from the layout into its fields, and clears them again.
 */
package com.ixreria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class DoctorsListActivity$$ViewInjector {
  /**
   * Each lookup fails if its id is missing and names the field; each cast fixes the view type its
   * field expects.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.DoctorsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_doctors, "field 'mLvDoctors'");
    target.mLvDoctors = (ptrListView) view;
    view = finder.findRequiredView(source, R.id.et_doctor_search, "field 'mEtDoctorSearch'");
    target.mEtDoctorSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_doctor_search, "field 'mBtDoctorSearch'");
    target.mBtDoctorSearch = (Button) view;
  }

  /**
   * Drops the references to all four views.
   */
  public static void reset(com.ixreria.activity.DoctorsListActivity target) {
    target.mActionbar = null;
    target.mLvDoctors = null;
    target.mEtDoctorSearch = null;
    target.mBtDoctorSearch = null;
  }
}
