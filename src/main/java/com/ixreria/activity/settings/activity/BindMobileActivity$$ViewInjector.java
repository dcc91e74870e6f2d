/*
 * Binds the five views of the bind-mobile form, three text fields and two buttons, to
 * BindMobileActivity's fields; reset clears every one.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class BindMobileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.BindMobileActivity target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name when its id is missing.
    view = finder.findRequiredView(source, R.id.et_bind_phone_number, "field 'mEtBindPhoneNumber'");
    target.mEtBindPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_bind_verify_code, "field 'mEtBindVerifyCode'");
    target.mEtBindVerifyCode = (EditText) view;
    // This view is cast to Button, not EditText, so the layout element with this id must be a
    // Button or the cast throws.
    view = finder.findRequiredView(source, R.id.et_bind_verify_send, "field 'mEtBindVerifySend'");
    target.mEtBindVerifySend = (Button) view;
    view = finder.findRequiredView(source, R.id.et_bind_phone_password, "field 'mEtBindPhonePassword'");
    target.mEtBindPhonePassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_bind_phone_number_confirm, "field 'mBtBindPhoneNumberConfirm'");
    target.mBtBindPhoneNumberConfirm = (Button) view;
  }

  public static void reset(com.ixreria.activity.settings.activity.BindMobileActivity target) {
    target.mEtBindPhoneNumber = null;
    target.mEtBindVerifyCode = null;
    target.mEtBindVerifySend = null;
    target.mEtBindPhonePassword = null;
    target.mBtBindPhoneNumberConfirm = null;
  }
}
