/*
 * Binds the three password EditText fields of ChangePasswordActivity to views found by ID in a
 * given source, and clears them again. inject must run before the activity reads the fields, and
 * after reset they are null.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class ChangePasswordActivity$$ViewInjector {
    /**
     * Each findRequiredView call looks up one view by ID. The string names the field for the error
     * raised when that view is absent, so a missing ID stops injection before the later fields are
     * set.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.ChangePasswordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_change_pwd_old_password, "field 'mEtChangePwdOldPassword'");
        target.mEtChangePwdOldPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_change_pwd_new_password, "field 'mEtChangePwdNewPassword'");
        target.mEtChangePwdNewPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_change_pwd_confirm_password, "field 'mEtChangePwdConfirmPassword'");
        target.mEtChangePwdConfirmPassword = (EditText) view;
    }

    /**
     * Nulls every bound field, so the activity must inject again before it uses them.
     */
    public static void reset(com.ixreria.activity.settings.activity.ChangePasswordActivity target) {
        target.mEtChangePwdOldPassword = null;
        target.mEtChangePwdNewPassword = null;
        target.mEtChangePwdConfirmPassword = null;
    }
}
