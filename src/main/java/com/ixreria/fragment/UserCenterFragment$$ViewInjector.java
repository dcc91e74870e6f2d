/*
 * Binds UserCenterFragment's view fields to the views with matching ids in a layout, and clears
 * them again when the view is torn down.
 */
package com.ixreria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

/**
 * ButterKnife finds this class from the fragment's class name, and it writes package-private
 * fields, so it must stay in the fragment's package.
 */
public class UserCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserCenterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'");
    target.mBtnRegister = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_logout_button, "field 'mTvLogoutButton'");
    target.mTvLogoutButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin'");
    target.mLayoutLogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'mLayoutLogout'");
    target.mLayoutLogout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_modify_userinfo, "field 'mTvModifyUserinfo'");
    target.mTvModifyUserinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindPhone'");
    target.mTvBindPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'mTvModifyPassword'");
    target.mTvModifyPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_auth, "field 'mTvApplyAuth'");
    target.mTvApplyAuth = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_usercenter_item, "field 'mLayoutUsercenterItem'");
    target.mLayoutUsercenterItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_self_homepage, "field 'mTvSelfHomepage'");
    target.mTvSelfHomepage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_other_homepage, "field 'mTvOtherHomepage'");
    target.mTvOtherHomepage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_blacklist, "field 'mTvBlackList'");
    target.mTvBlackList = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospits_search, "field 'mTvHospitsSearch'");
    target.mTvHospitsSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctors_search, "field 'mTvDoctorsSearch'");
    target.mTvDoctorsSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_users_search, "field 'mTvUsersSearch'");
    target.mTvUsersSearch = (TextView) view;
  }

  /**
   * Sets every field that inject assigns back to null, so after onDestroyView calls
   * ButterKnife.reset the fragment no longer refers to the old view tree. Any field added to
   * inject needs a matching line here.
   */
  public static void reset(UserCenterFragment target) {
    target.mBtnRegister = null;
    target.mBtnLogin = null;
    target.mTvLogoutButton = null;
    target.mLayoutLogin = null;
    target.mLayoutLogout = null;
    target.mTvModifyUserinfo = null;
    target.mTvBindPhone = null;
    target.mTvModifyPassword = null;
    target.mTvApplyAuth = null;
    target.mLayoutUsercenterItem = null;
    target.mTvSelfHomepage = null;
    target.mTvOtherHomepage = null;
    target.mTvBlackList = null;
    target.mTvHospitsSearch = null;
    target.mTvDoctorsSearch = null;
    target.mTvUsersSearch = null;
  }
}
