/*
 * Binds the thirteen child views of the hospital header layout to the matching fields of a
 * HospitalHeaderLayout, and clears them again. inject looks up each view by resource ID in source
 * through the ButterKnife Finder, casts it to the field's type and stores it on target. reset sets
 * the same thirteen fields back to null. HospitalHeaderLayout reaches inject through
 * ButterKnife.inject right after inflating its layout, so the children must already exist when it
 * runs.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class HospitalHeaderLayout$$ViewInjector {
  /**
   * Each findRequiredView call throws if source holds no view with that ID, and the quoted string
   * names the field so the error points at it. A view of another class under the same ID fails at
   * the cast with a ClassCastException. The fields are package-private in HospitalHeaderLayout,
   * which lets this class in the same package assign them directly.
   */
  public static void inject(ButterKnife.Finder finder, final HospitalHeaderLayout target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next call
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.niv_hospital_header_background, "field 'mNivHospitalHeaderBackground'");
    target.mNivHospitalHeaderBackground = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.niv_hospital_header_picture, "field 'mNivHospitalHeaderPicture'");
    target.mNivHospitalHeaderPicture = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.rl_hospital_header_container, "field 'mRlHospitalHeaderContainer'");
    target.mRlHospitalHeaderContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_name, "field 'mTvHospitalHeaderName'");
    target.mTvHospitalHeaderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_favorite, "field 'mTvHospitalHeaderFavorite'");
    target.mTvHospitalHeaderFavorite = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_hospital_header, "field 'mRbHospitalHeader'");
    target.mRbHospitalHeader = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_environment_key, "field 'mTvHospitalHeaderEnvironmentKey'");
    target.mTvHospitalHeaderEnvironmentKey = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_environment_value, "field 'mTvHospitalHeaderEnvironmentValue'");
    target.mTvHospitalHeaderEnvironmentValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_service_key, "field 'mTvHospitalHeaderServiceKey'");
    target.mTvHospitalHeaderServiceKey = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_service_value, "field 'mTvHospitalHeaderServiceValue'");
    target.mTvHospitalHeaderServiceValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_effect_key, "field 'mTvHospitalHeaderEffectKey'");
    target.mTvHospitalHeaderEffectKey = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_header_effect_value, "field 'mTvHospitalHeaderEffectValue'");
    target.mTvHospitalHeaderEffectValue = (TextView) view;
    // This is the container that HospitalHeaderLayout.addHospitalCapacityView later fills with one
    // tag TextView per field.
    view = finder.findRequiredView(source, R.id.ll_hospital_header_field_container, "field 'mLlHospitalHeaderFieldContainer'");
    target.mLlHospitalHeaderFieldContainer = (LinearLayout) view;
  }

  /**
   * Drops the references so target no longer holds the views; any setter on target that touches a
   * field will throw a NullPointerException until inject runs again.
   */
  public static void reset(HospitalHeaderLayout target) {
    target.mNivHospitalHeaderBackground = null;
    target.mNivHospitalHeaderPicture = null;
    target.mRlHospitalHeaderContainer = null;
    target.mTvHospitalHeaderName = null;
    target.mTvHospitalHeaderFavorite = null;
    target.mRbHospitalHeader = null;
    target.mTvHospitalHeaderEnvironmentKey = null;
    target.mTvHospitalHeaderEnvironmentValue = null;
    target.mTvHospitalHeaderServiceKey = null;
    target.mTvHospitalHeaderServiceValue = null;
    target.mTvHospitalHeaderEffectKey = null;
    target.mTvHospitalHeaderEffectValue = null;
    target.mLlHospitalHeaderFieldContainer = null;
  }
}
