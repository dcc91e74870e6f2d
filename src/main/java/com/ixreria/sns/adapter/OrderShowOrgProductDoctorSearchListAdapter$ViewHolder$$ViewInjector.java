/*
 * Binds the four doctor-cell views of OrderShowOrgProductDoctorSearchListAdapter.ViewHolder by id
 * and clears them again. inject casts each view it looks up into its holder field, so a view whose
 * type does not match the field fails with a ClassCastException; reset nulls every field.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.CircularImage;

public class OrderShowOrgProductDoctorSearchListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderShowOrgProductDoctorSearchListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and names the quoted field in its message.
    view = finder.findRequiredView(source, R.id.iv_doctor_icon, "field 'mIvDoctorIcon'");
    target.mIvDoctorIcon = (CircularImage) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_checked, "field 'mIvDoctorChecked'");
    target.mIvDoctorChecked = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_selected, "field 'mLlDoctorSelected'");
    target.mLlDoctorSelected = (LinearLayout) view;
  }

  public static void reset(OrderShowOrgProductDoctorSearchListAdapter.ViewHolder target) {
    target.mIvDoctorIcon = null;
    target.mIvDoctorChecked = null;
    target.mTvDoctorName = null;
    target.mLlDoctorSelected = null;
  }
}
