/*
 * Binds the four child views of the hospital list-item layout to HospitalItemLayout's fields, and
 * clears them. inject finds each view by ID in source, casts it and assigns it, throwing when an
 * ID is missing. reset nulls the same four fields, after which the setters on target fail until
 * inject runs again.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class HospitalItemLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalItemLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niv_hospital_item_icon, "field 'mNivHospitalItemIcon'");
    target.mNivHospitalItemIcon = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_item_name, "field 'mTvHospitalItemName'");
    target.mTvHospitalItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_hospital_item_rating, "field 'mRbHospitalItemRating'");
    target.mRbHospitalItemRating = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_hospital_item_container, "field 'mLlHospitalItemContainer'");
    target.mLlHospitalItemContainer = (LinearLayout) view;
  }

  public static void reset(HospitalItemLayout target) {
    target.mNivHospitalItemIcon = null;
    target.mTvHospitalItemName = null;
    target.mRbHospitalItemRating = null;
    target.mLlHospitalItemContainer = null;
  }
}
