/*
 * Binds the eight view fields of ImproveUserInfoActivity to views found in a layout source, and
 * later clears them. inject looks up each id through the ButterKnife Finder and casts the view to
 * the field's type. The quoted field name is passed with each lookup so that a missing required
 * view can be reported by name. reset nulls the same fields. inject must run before the activity
 * touches any of these fields, which initView ensures by calling ButterKnife.inject(this) first.
 */
package com.ixreria.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class ImproveUserInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.account.ImproveUserInfoActivity target, Object source) {
    View view;
    // Each cast must match the layout's widget type; a view id bound to a different widget class
    // makes the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'mIvUserPhoto'");
    target.mIvUserPhoto = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'mLayoutBirthday'");
    target.mLayoutBirthday = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_location, "field 'mLayoutLocation'");
    target.mLayoutLocation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_improve_nickname, "field 'mEtImproveNickname'");
    target.mEtImproveNickname = (EditText) view;
    view = finder.findRequiredView(source, R.id.rb_improve_male, "field 'mRbImproveMale'");
    target.mRbImproveMale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_improve_female, "field 'mRbImproveFemale'");
    target.mRbImproveFemale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tv_improve_birthday, "field 'mTvImproveBirthday'");
    target.mTvImproveBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_improve_location, "field 'mTvImproveLocation'");
    target.mTvImproveLocation = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject sets, so the target stops holding references to the inflated
   * views.
   */
  public static void reset(com.ixreria.account.ImproveUserInfoActivity target) {
    target.mIvUserPhoto = null;
    target.mLayoutBirthday = null;
    target.mLayoutLocation = null;
    target.mEtImproveNickname = null;
    target.mRbImproveMale = null;
    target.mRbImproveFemale = null;
    target.mTvImproveBirthday = null;
    target.mTvImproveLocation = null;
  }
}
