/*
 * Copies the activity's seven view references from the inflated layout into its fields, and clears
 * them again. inject looks each id up through the Finder and casts the result to the field's
 * declared type; reset nulls the same fields so the views are no longer referenced.
 */
package com.ixreria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;
import com.ixreria.widget.pushtorefresh.ptrListView;

public class HospitalListsActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id stops injection with an error that includes the
   * quoted field description, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final HospitalListsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_actions, "field 'mLayoutActions'");
    target.mLayoutActions = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (AMActionBar) view;
    view = finder.findRequiredView(source, R.id.lv_hospitals, "field 'mLvHospitals'");
    target.mLvHospitals = (ptrListView) view;
    view = finder.findRequiredView(source, R.id.et_hospitals_search, "field 'mEtHospitalsSearch'");
    target.mEtHospitalsSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_hospitals_search, "field 'mBtHospitalsSearch'");
    target.mBtHospitalsSearch = (Button) view;
  }

  /**
   * Nulls exactly the fields that inject assigned.
   */
  public static void reset(HospitalListsActivity target) {
    target.mLayoutTitle = null;
    target.mTvButton = null;
    target.mLayoutActions = null;
    target.mActionbar = null;
    target.mLvHospitals = null;
    target.mEtHospitalsSearch = null;
    target.mBtHospitalsSearch = null;
  }
}
