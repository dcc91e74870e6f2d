/*
 * Binds RegisterVerifyPhoneActivity's eight view fields to views found by ID in the source, and
 * nulls them again in reset. Each lookup uses ButterKnife's findRequiredView, which fails with the
 * quoted field description if the layout lacks that ID. Each result is cast to the field's type.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class RegisterVerifyPhoneActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RegisterVerifyPhoneActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_register_phone_number, "field 'mEtRegisterPhoneNumber'");
        target.mEtRegisterPhoneNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_register_verify_code, "field 'mEtRegisterVerifyCode'");
        target.mEtRegisterVerifyCode = (EditText) view;
        // The ID and field name start with et, yet the view is cast to Button. The layout must
        // hold a Button here or the cast throws.
        view = finder.findRequiredView(source, R.id.et_register_verify_send, "field 'mEtRegisterVerifySend'");
        target.mEtRegisterVerifySend = (Button) view;
        view = finder.findRequiredView(source, R.id.cb_register_verify_phone, "field 'mCbRegisterVerifyPhone'");
        target.mCbRegisterVerifyPhone = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.bt_verify_phone_number_confirm, "field 'mBtVerifyPhoneNumberConfirm'");
        target.mBtVerifyPhoneNumberConfirm = (Button) view;
        view = finder.findRequiredView(source, R.id.ll_register_login, "field 'mLlRegisterLogin'");
        target.mLlRegisterLogin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_verify_phone_agreement_term, "field 'mTvVerifyPhoneAgreementTerm'");
        target.mTvVerifyPhoneAgreementTerm = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_verify_phone_service_term, "field 'mTvVerifyPhoneServiceTerm'");
        target.mTvVerifyPhoneServiceTerm = (TextView) view;
    }

    /**
     * Clears every field set by inject, in the same order, so the activity keeps no view
     * references after reset.
     */
    public static void reset(RegisterVerifyPhoneActivity target) {
        target.mEtRegisterPhoneNumber = null;
        target.mEtRegisterVerifyCode = null;
        target.mEtRegisterVerifySend = null;
        target.mCbRegisterVerifyPhone = null;
        target.mBtVerifyPhoneNumberConfirm = null;
        target.mLlRegisterLogin = null;
        target.mTvVerifyPhoneAgreementTerm = null;
        target.mTvVerifyPhoneServiceTerm = null;
    }
}
