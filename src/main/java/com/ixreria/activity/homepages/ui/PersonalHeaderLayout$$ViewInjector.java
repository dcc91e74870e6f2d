/*
 * Binds the views of PersonalHeaderLayout's inflated layout to its annotated fields, and clears
 * them again. inject looks up each id in source through the finder, casts the result to the
 * field's type and stores it on target. reset sets the same nine fields back to null. inject only
 * works once the layout has been inflated into source, because every lookup is required.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

// Generated code from Butter Knife. Do not modify!
public class PersonalHeaderLayout$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent and names the quoted field in its message. The
   * first missing id therefore stops injection, leaving later fields unset. A view of the wrong
   * class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalHeaderLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niv_personal_header_icon, "field 'mNivPersonalHeaderIcon'");
    target.mNivPersonalHeaderIcon = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_personal_header_name, "field 'mTvPersonalHeaderName'");
    target.mTvPersonalHeaderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_personal_header_location, "field 'mTvPersonalHeaderLocation'");
    target.mTvPersonalHeaderLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_personal_header_signature, "field 'mTvPersonalHeaderSignature'");
    target.mTvPersonalHeaderSignature = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_personal_header, "field 'mRlPersonalHeader'");
    target.mRlPersonalHeader = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bg_personal_header, "field 'mBgPersonalHeader'");
    target.mBgPersonalHeader = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.bt_personal_header_login, "field 'mBtPersonalHeaderLogin'");
    // The login button is kept as a plain View with no cast, so the layout may use any view class
    // for it.
    target.mBtPersonalHeaderLogin = view;
    view = finder.findRequiredView(source, R.id.rl_personal_header_container, "field 'mRlPersonalHeaderContainer'");
    target.mRlPersonalHeaderContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_personal_header_not_login, "field 'mLlPersonalHeaderNotLogin'");
    target.mLlPersonalHeaderNotLogin = (LinearLayout) view;
  }

  /**
   * After reset, the header's setters hit null fields until inject runs again.
   */
  public static void reset(PersonalHeaderLayout target) {
    target.mNivPersonalHeaderIcon = null;
    target.mTvPersonalHeaderName = null;
    target.mTvPersonalHeaderLocation = null;
    target.mTvPersonalHeaderSignature = null;
    target.mRlPersonalHeader = null;
    target.mBgPersonalHeader = null;
    target.mBtPersonalHeaderLogin = null;
    target.mRlPersonalHeaderContainer = null;
    target.mLlPersonalHeaderNotLogin = null;
  }
}
