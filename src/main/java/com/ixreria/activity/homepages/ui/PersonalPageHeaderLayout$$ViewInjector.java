/*
 * Binds PersonalPageHeaderLayout's thirteen annotated views to its fields, and clears them again.
 * inject resolves each id within source through the finder, casts the view to the field's type and
 * assigns it on target, in field order. reset nulls the same thirteen fields. The layout must
 * already be inflated into source, since every lookup is required.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

// Generated code from Butter Knife. Do not modify!
public class PersonalPageHeaderLayout$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw with the quoted field name, so fields before it are
   * set and the rest are not. A view of another class fails at its cast; for example, a
   * LinearLayout under gridlayout_header_filed would fail the GridLayout cast.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalPageHeaderLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newworkimageview_header_bg, "field 'mNewworkimageviewHeaderBg'");
    target.mNewworkimageviewHeaderBg = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.networkimageview_header_head, "field 'mNetworkimageviewHeaderHead'");
    target.mNetworkimageviewHeaderHead = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'mTvHeaderTitle'");
    target.mTvHeaderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_header_anchor, "field 'mRlHeaderAnchor'");
    target.mRlHeaderAnchor = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_header_hospital, "field 'mTvHeaderHospital'");
    target.mTvHeaderHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_header_rate_value, "field 'mTvHeaderRateValue'");
    target.mTvHeaderRateValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_header_case_value, "field 'mTvHeaderCaseValue'");
    target.mTvHeaderCaseValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_header_appointment_value, "field 'mTvHeaderAppointmentValue'");
    target.mTvHeaderAppointmentValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridlayout_header_filed, "field 'mGridlayoutHeaderFiled'");
    target.mGridlayoutHeaderFiled = (GridLayout) view;
    view = finder.findRequiredView(source, R.id.gridlayout_header_certification, "field 'mGridlayoutHeaderCertification'");
    target.mGridlayoutHeaderCertification = (GridLayout) view;
    view = finder.findRequiredView(source, R.id.tv_header_rate, "field 'mTvHeaderRate'");
    target.mTvHeaderRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_header_case, "field 'mTvHeaderCase'");
    target.mTvHeaderCase = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_header_appointment, "field 'mTvHeaderAppointment'");
    target.mTvHeaderAppointment = (TextView) view;
  }

  /**
   * Once reset runs, the layout's setters and grid getters see null until inject is called again.
   */
  public static void reset(PersonalPageHeaderLayout target) {
    target.mNewworkimageviewHeaderBg = null;
    target.mNetworkimageviewHeaderHead = null;
    target.mTvHeaderTitle = null;
    target.mRlHeaderAnchor = null;
    target.mTvHeaderHospital = null;
    target.mTvHeaderRateValue = null;
    target.mTvHeaderCaseValue = null;
    target.mTvHeaderAppointmentValue = null;
    target.mGridlayoutHeaderFiled = null;
    target.mGridlayoutHeaderCertification = null;
    target.mTvHeaderRate = null;
    target.mTvHeaderCase = null;
    target.mTvHeaderAppointment = null;
  }
}
