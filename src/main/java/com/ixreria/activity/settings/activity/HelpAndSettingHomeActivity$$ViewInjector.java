/*
 * Binds nine views of the help-and-settings layout into HelpAndSettingHomeActivity's fields by id,
 * casting eight to AccountItemLayout and the quit-login view to Button; reset nulls the same
 * fields.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;

public class HelpAndSettingHomeActivity$$ViewInjector {
  /**
   * Each lookup is independent, so the binding order has no effect. Every id must exist in the
   * inflated layout, because findRequiredView fails on a missing one and puts the quoted field
   * name in its message. Renaming a field or id therefore means changing both the activity and
   * this binder.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.HelpAndSettingHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_account_security, "field 'mAilHelpSettingAccountSecurity'");
    target.mAilHelpSettingAccountSecurity = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_about_mayfle, "field 'mAilHelpSettingAboutMayfle'");
    target.mAilHelpSettingAboutMayfle = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_help_center, "field 'mAilHelpSettingHelpCenter'");
    target.mAilHelpSettingHelpCenter = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_feed_back, "field 'mAilHelpSettingFeedBack'");
    target.mAilHelpSettingFeedBack = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_update, "field 'mAilHelpSettingUpdate'");
    target.mAilHelpSettingUpdate = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_clean_cache, "field 'mAilHelpSettingCleanCache'");
    target.mAilHelpSettingCleanCache = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_phone, "field 'mAilHelpSettingPhone'");
    target.mAilHelpSettingPhone = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.help_setting_home_quit_login, "field 'mHelpSettingHomeQuitLogin'");
    // This is the only Button binding; a layout that used another widget type for this id would
    // fail with a ClassCastException at this cast.
    target.mHelpSettingHomeQuitLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.ail_help_setting_bind_phone_number, "field 'mAilHelpSettingBindPhoneNumber'");
    target.mAilHelpSettingBindPhoneNumber = (AccountItemLayout) view;
  }

  /**
   * Clearing every reference drops the activity's hold on the views; any field read after reset is
   * null.
   */
  public static void reset(com.ixreria.activity.settings.activity.HelpAndSettingHomeActivity target) {
    target.mAilHelpSettingAccountSecurity = null;
    target.mAilHelpSettingAboutMayfle = null;
    target.mAilHelpSettingHelpCenter = null;
    target.mAilHelpSettingFeedBack = null;
    target.mAilHelpSettingUpdate = null;
    target.mAilHelpSettingCleanCache = null;
    target.mAilHelpSettingPhone = null;
    target.mHelpSettingHomeQuitLogin = null;
    target.mAilHelpSettingBindPhoneNumber = null;
  }
}
