/*
 * Binds BindphoneActivity's nine view fields: inject finds each id in the source and casts it, and
 * reset nulls the same fields. Every lookup is required, so a layout missing any of these ids
 * makes injection fail rather than leave a field null.
 */
package com.ixreria.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class BindphoneActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BindphoneActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_bindphone_phone, "field 'mEtBindphonePhone'");
        target.mEtBindphonePhone = (android.widget.EditText) view;
        // The password field is named mEtRegisterPassword but is bound to the bind-phone password
        // input et_bindphone_password.
        view = finder.findRequiredView(source, R.id.et_bindphone_password, "field 'mEtRegisterPassword'");
        target.mEtRegisterPassword = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.et_sms_verify, "field 'mEtSmsVerify'");
        target.mEtSmsVerify = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.tv_sms_verify, "field 'mTvSmsVerify'");
        target.mTvSmsVerify = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.layout_sms_verify, "field 'mLayoutSmsVerify'");
        target.mLayoutSmsVerify = (android.widget.LinearLayout) view;
        // The id ly_apply_auth, also bound in ApplyAuthActivity, fills mLoginInputLayout here, so
        // both layouts must define it.
        view = finder.findRequiredView(source, R.id.ly_apply_auth, "field 'mLoginInputLayout'");
        target.mLoginInputLayout = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_bindphone_bind, "field 'mTvBindphoneBind'");
        target.mTvBindphoneBind = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bindphone_jump, "field 'mTvBindphoneJump'");
        target.mTvBindphoneJump = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionBar'");
        target.mActionBar = (com.ixreria.actionbar.AMActionBar) view;
    }

    /**
     * Must clear exactly the fields inject sets; a field added to one method and not the other
     * keeps or lacks its view reference.
     */
    public static void reset(BindphoneActivity target) {
        target.mEtBindphonePhone = null;
        target.mEtRegisterPassword = null;
        target.mEtSmsVerify = null;
        target.mTvSmsVerify = null;
        target.mLayoutSmsVerify = null;
        target.mLoginInputLayout = null;
        target.mTvBindphoneBind = null;
        target.mTvBindphoneJump = null;
        target.mActionBar = null;
    }
}
