/*
 * Binds FindPasswordActivity's phone, password and SMS-code fields and its two buttons by view id,
 * casting each view to the declared field type; reset sets all five fields back to null.
 */
package com.ixreria.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class FindPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindPasswordActivity target, Object source) {
    View view;
    // Each description string names the target field in the error ButterKnife raises when the view
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_findpassword_phone, "field 'mEtFindpasswordPhone'");
    target.mEtFindpasswordPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_findpassword_password, "field 'mEtFindpasswordPassword'");
    target.mEtFindpasswordPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_sms_verify, "field 'mEtSmsVerify'");
    target.mEtSmsVerify = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_sms_verify, "field 'mTvSmsVerify'");
    // Both tv_ ids are cast to Button, so the layout must declare them as Buttons or this cast
    // fails.
    target.mTvSmsVerify = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_findpassword_confirm, "field 'mTvFindpasswordConfirm'");
    target.mTvFindpasswordConfirm = (Button) view;
  }

  public static void reset(FindPasswordActivity target) {
    target.mEtFindpasswordPhone = null;
    target.mEtFindpasswordPassword = null;
    target.mEtSmsVerify = null;
    target.mTvSmsVerify = null;
    target.mTvFindpasswordConfirm = null;
  }
}
