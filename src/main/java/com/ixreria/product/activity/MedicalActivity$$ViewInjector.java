/*
 * Binds the five views of MedicalActivity by resource id: category grid, doctors layout,
 * organisation list, search-filter icon and drawer. reset nulls them again. The organisation list
 * field is bound from the lv_medical_structures id.
 */
package com.ixreria.product.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NestedGridView;
import com.ixreria.widget.NestedListView;

public class MedicalActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if its id is missing from source. The
   * drawer is cast to the support-library DrawerLayout, so the layout must use that class for
   * ly_drawer.
   */
  public static void inject(ButterKnife.Finder finder, final MedicalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_medical_gategory, "field 'mGvMedicalGategory'");
    target.mGvMedicalGategory = (NestedGridView) view;
    view = finder.findRequiredView(source, R.id.ly_medical_doctors, "field 'mLyMedicalDoctors'");
    target.mLyMedicalDoctors = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_medical_structures, "field 'mLvMedicalOrgs'");
    target.mLvMedicalOrgs = (NestedListView) view;
    view = finder.findRequiredView(source, R.id.iv_search_filter, "field 'mIvSearchFilter'");
    target.mIvSearchFilter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ly_drawer, "field 'mLyDrawer'");
    target.mLyDrawer = (DrawerLayout) view;
  }

  public static void reset(MedicalActivity target) {
    target.mGvMedicalGategory = null;
    target.mLyMedicalDoctors = null;
    target.mLvMedicalOrgs = null;
    target.mIvSearchFilter = null;
    target.mLyDrawer = null;
  }
}
