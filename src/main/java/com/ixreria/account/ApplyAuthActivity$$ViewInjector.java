/*
 * Binds ApplyAuthActivity's view fields. inject looks up each view by id in the given source and
 * casts it to the field's type, and reset nulls the same six fields so the activity drops its view
 * references.
 */
package com.ixreria.account;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class ApplyAuthActivity$$ViewInjector {
    /**
     * Every field goes through findRequiredView, so a layout lacking any of these ids makes
     * injection fail rather than leave a field null; the description string names the field the
     * lookup was for.
     */
    public static void inject(ButterKnife.Finder finder, final ApplyAuthActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_actions, "field 'mLayoutActions'");
        target.mLayoutActions = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
        target.mActionbar = (com.ixreria.actionbar.AMActionBar) view;
        view = finder.findRequiredView(source, R.id.et_auth_full_name, "field 'mEtAuthFullName'");
        target.mEtAuthFullName = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.et_identity, "field 'mEtIdentity'");
        target.mEtIdentity = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.ly_apply_auth, "field 'mLyApplyAuth'");
        target.mLyApplyAuth = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_apply_auth, "field 'mTvApplyAuth'");
        target.mTvApplyAuth = (android.widget.TextView) view;
    }

    public static void reset(ApplyAuthActivity target) {
        target.mLayoutActions = null;
        target.mActionbar = null;
        target.mEtAuthFullName = null;
        target.mEtIdentity = null;
        target.mLyApplyAuth = null;
        target.mTvApplyAuth = null;
    }
}
