/*
 * Looks up the four account-item rows of the account and security screen by id and stores them in
 * AccountAndSecurityActivity's fields; reset sets all four back to null.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;

public class AccountAndSecurityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.AccountAndSecurityActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name when its id is absent, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.ail_account_security_change_password, "field 'mAilAccountSecurityChangePassword'");
    target.mAilAccountSecurityChangePassword = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_account_security_private_password, "field 'mAilAccountSecurityPrivatePassword'");
    target.mAilAccountSecurityPrivatePassword = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_account_security_diary, "field 'mAilAccountSecurityDiary'");
    target.mAilAccountSecurityDiary = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_account_security_private_info, "field 'mAilAccountSecurityPrivateInfo'");
    target.mAilAccountSecurityPrivateInfo = (AccountItemLayout) view;
  }

  /**
   * Clearing the fields drops the activity's references to the inflated row views.
   */
  public static void reset(com.ixreria.activity.settings.activity.AccountAndSecurityActivity target) {
    target.mAilAccountSecurityChangePassword = null;
    target.mAilAccountSecurityPrivatePassword = null;
    target.mAilAccountSecurityDiary = null;
    target.mAilAccountSecurityPrivateInfo = null;
  }
}
