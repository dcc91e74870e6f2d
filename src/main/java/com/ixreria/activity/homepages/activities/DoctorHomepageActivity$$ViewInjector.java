/*
 * Binds the eight view fields of DoctorHomepageActivity to views found by resource id, and clears
 * them again. inject looks up each view through the ButterKnife finder from the given source and
 * casts it to the field's declared type. reset nulls the same fields so the activity stops holding
 * the views. inject has to run before the activity reads any of these fields.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixreria.activity.homepages.ui.DoctorHeaderLayoutPlus;
import com.ixreria.activity.homepages.ui.HospitalItemLayout;
import com.ixreria.widget.IntroduceLayout;
import com.ixreria.client.R;

public class DoctorHomepageActivity$$ViewInjector {
  /**
   * findRequiredView throws when no view with the id exists, and the quoted text names the field
   * that could not be bound; a view of another class makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorHomepageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pph_homepage_doctor, "field 'mPphHomepageDoctor'");
    target.mPphHomepageDoctor = (DoctorHeaderLayoutPlus) view;
    view = finder.findRequiredView(source, R.id.introducelayout_homepage_doctor, "field 'mIntroducelayoutHomepageDoctor'");
    target.mIntroducelayoutHomepageDoctor = (IntroduceLayout) view;
    view = finder.findRequiredView(source, R.id.msv_doctor_homepage, "field 'mMsvDoctorHomepage'");
    target.mMsvDoctorHomepage = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.doctor_homepage_accommodate, "field 'mDoctorHomepageAccommodate'");
    target.mDoctorHomepageAccommodate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hil_doctor_homepage, "field 'mHilDoctorHomepage'");
    target.mHilDoctorHomepage = (HospitalItemLayout) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_homepage_case_container, "field 'mLlDoctorHomepageCaseContainer'");
    target.mLlDoctorHomepageCaseContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_homepage_phone_consult, "field 'mRlDoctorHomepagePhoneConsult'");
    target.mRlDoctorHomepagePhoneConsult = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_homepage_online_consult, "field 'mRlDoctorHomepageOnlineConsult'");
    target.mRlDoctorHomepageOnlineConsult = (RelativeLayout) view;
  }

  /**
   * Every field that inject assigns is set back to null, in the same order, so a later inject
   * starts from a clean activity.
   */
  public static void reset(DoctorHomepageActivity target) {
    target.mPphHomepageDoctor = null;
    target.mIntroducelayoutHomepageDoctor = null;
    target.mMsvDoctorHomepage = null;
    target.mDoctorHomepageAccommodate = null;
    target.mHilDoctorHomepage = null;
    target.mLlDoctorHomepageCaseContainer = null;
    target.mRlDoctorHomepagePhoneConsult = null;
    target.mRlDoctorHomepageOnlineConsult = null;
  }
}
