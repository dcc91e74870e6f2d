/*
 * Connects a DoctorHeaderLayoutPlus to its five inflated child views by resource id. reset later
 * sets those five fields back to null.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class DoctorHeaderLayoutPlus$$ViewInjector {
  /**
   * Each found view is cast to its field's type. The layout must therefore declare, under these
   * ids, a NetworkImageView, two LinearLayouts, a TextView and a RatingBar. The string argument
   * names the field for the error raised when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, DoctorHeaderLayoutPlus target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niv_d_header_plus_head, "field 'mNivDHeaderPlusHead'");
    target.mNivDHeaderPlusHead = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.ll_d_header_plus_case_anchor, "field 'mLlDHeaderPlusCaseAnchor'");
    target.mLlDHeaderPlusCaseAnchor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_header_professional_title, "field 'mTvDoctorHeaderProfessionalTitle'");
    target.mTvDoctorHeaderProfessionalTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_d_header_plus_rate, "field 'mRbDHeaderPlusRate'");
    target.mRbDHeaderPlusRate = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_header_plus_fields_container, "field 'mLlDoctorHeaderPlusFieldsContainer'");
    target.mLlDoctorHeaderPlusFieldsContainer = (LinearLayout) view;
  }

  public static void reset(DoctorHeaderLayoutPlus target) {
    target.mNivDHeaderPlusHead = null;
    target.mLlDHeaderPlusCaseAnchor = null;
    target.mTvDoctorHeaderProfessionalTitle = null;
    target.mRbDHeaderPlusRate = null;
    target.mLlDoctorHeaderPlusFieldsContainer = null;
  }
}
