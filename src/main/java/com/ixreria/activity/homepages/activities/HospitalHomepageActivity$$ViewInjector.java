/*
 * Binds the hospital homepage activity's view fields to views in its layout, and clears them
 * again. inject looks up each view by resource id through the given finder and casts it to the
 * field's declared type. reset nulls every one of those fields so the activity stops holding the
 * views.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.activity.homepages.ui.HospitalHeaderLayout;
import com.ixreria.widget.IntroduceLayout;
import com.ixreria.activity.homepages.ui.OpenTimeLayout;
import com.ixreria.client.R;

public class HospitalHomepageActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is not found, so all
   * eleven ids must be present in the searched source. A view whose class differs from the field
   * type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final HospitalHomepageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pph_homepage_hospital, "field 'mPphHomepageHospital'");
    target.mPphHomepageHospital = (HospitalHeaderLayout) view;
    view = finder.findRequiredView(source, R.id.gallery_hospital_homepage_hospital, "field 'mGalleryHospitalHomepageHospital'");
    target.mGalleryHospitalHomepageHospital = (Gallery) view;
    view = finder.findRequiredView(source, R.id.introducelayout_homepage_hospital, "field 'mIntroducelayoutHomepageHospital'");
    target.mIntroducelayoutHomepageHospital = (IntroduceLayout) view;
    view = finder.findRequiredView(source, R.id.opentiemlayout_homepage_hospital, "field 'mOpentiemlayoutHomepageHospital'");
    target.mOpentiemlayoutHomepageHospital = (OpenTimeLayout) view;
    view = finder.findRequiredView(source, R.id.hospital_homepage_container, "field 'mHospitalHomepageContainer'");
    target.mHospitalHomepageContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt_hospital_online_consult, "field 'mBtHospitalOnlineConsult'");
    // The two consult buttons are typed as plain View, so any view class works for these ids and
    // no cast is made.
    target.mBtHospitalOnlineConsult = view;
    view = finder.findRequiredView(source, R.id.bt_hospital_phone_consult, "field 'mBtHospitalPhoneConsult'");
    target.mBtHospitalPhoneConsult = view;
    view = finder.findRequiredView(source, R.id.ll_hospital_homepage_contact_anchor, "field 'mLlHospitalHomepageContactAnchor'");
    target.mLlHospitalHomepageContactAnchor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_hospital_homepage_register_doctor_bar, "field 'mRlHospitalHomepageRegisterDoctorBar'");
    target.mRlHospitalHomepageRegisterDoctorBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_doctor_or_skilled, "field 'mTvHospitalDoctorOrSkilled'");
    target.mTvHospitalDoctorOrSkilled = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_project_more, "field 'mRlProjectMore'");
    target.mRlProjectMore = (RelativeLayout) view;
  }

  /**
   * Must clear exactly the fields inject sets; a field assigned there but left out here keeps its
   * view reference after reset.
   */
  public static void reset(HospitalHomepageActivity target) {
    target.mPphHomepageHospital = null;
    target.mGalleryHospitalHomepageHospital = null;
    target.mIntroducelayoutHomepageHospital = null;
    target.mOpentiemlayoutHomepageHospital = null;
    target.mHospitalHomepageContainer = null;
    target.mBtHospitalOnlineConsult = null;
    target.mBtHospitalPhoneConsult = null;
    target.mLlHospitalHomepageContactAnchor = null;
    target.mRlHospitalHomepageRegisterDoctorBar = null;
    target.mTvHospitalDoctorOrSkilled = null;
    target.mRlProjectMore = null;
  }
}
