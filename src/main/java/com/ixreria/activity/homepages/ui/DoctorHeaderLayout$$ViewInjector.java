/*
 * Connects a DoctorHeaderLayout to its inflated child views and later drops those references.
 * inject finds each of eleven views by resource id inside source and casts it into the matching
 * field of target. reset sets the same eleven fields back to null.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class DoctorHeaderLayout$$ViewInjector {
  /**
   * findRequiredView gets the field name as its last argument, so a missing id is reported against
   * that field. Each cast assumes the widget type in the layout matches the field type. The
   * background and icon are NetworkImageViews, the rating is a RatingBar and the capacity area is
   * a GridLayout. The rest are text views or a RelativeLayout.
   */
  public static void inject(ButterKnife.Finder finder, DoctorHeaderLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niv_doctor_header_bg, "field 'mNivDoctorHeaderBg'");
    target.mNivDoctorHeaderBg = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.niv_doctor_header_icon, "field 'mNivDoctorHeaderIcon'");
    target.mNivDoctorHeaderIcon = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_name, "field 'mTvDoctorHeaderName'");
    target.mTvDoctorHeaderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_doctor_header, "field 'mRbDoctorHeader'");
    target.mRbDoctorHeader = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_header_container, "field 'mRlDoctorHeaderContainer'");
    target.mRlDoctorHeaderContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gl_doctor_header, "field 'mGlDoctorHeader'");
    target.mGlDoctorHeader = (GridLayout) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_org_name, "field 'mTvDoctorHeaderOrgName'");
    target.mTvDoctorHeaderOrgName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_case_num, "field 'mTvDoctorHeaderCaseNum'");
    target.mTvDoctorHeaderCaseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_appointment_num, "field 'mTvDoctorHeaderAppointmentNum'");
    target.mTvDoctorHeaderAppointmentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_case_text, "field 'mTvDoctorHeaderCaseText'");
    target.mTvDoctorHeaderCaseText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_appointment_text, "field 'mTvDoctorHeaderAppointmentText'");
    target.mTvDoctorHeaderAppointmentText = (TextView) view;
  }

  /**
   * Sets every field bound by inject back to null. Views already added to the grid stay in the
   * hierarchy; only target's references are cleared.
   */
  public static void reset(DoctorHeaderLayout target) {
    target.mNivDoctorHeaderBg = null;
    target.mNivDoctorHeaderIcon = null;
    target.mTvDoctorHeaderName = null;
    target.mRbDoctorHeader = null;
    target.mRlDoctorHeaderContainer = null;
    target.mGlDoctorHeader = null;
    target.mTvDoctorHeaderOrgName = null;
    target.mTvDoctorHeaderCaseNum = null;
    target.mTvDoctorHeaderAppointmentNum = null;
    target.mTvDoctorHeaderCaseText = null;
    target.mTvDoctorHeaderAppointmentText = null;
  }
}
