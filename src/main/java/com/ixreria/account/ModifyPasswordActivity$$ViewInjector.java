/*
 * Binds the password-change screen's views into its activity fields and clears them again. inject
 * asks the finder for each required view by resource id and casts it to the field's type. It
 * passes a field description that the finder reports if the view is missing, and each cast must
 * match the widget type in the layout. reset nulls the same fields so the activity stops holding
 * the views, and it must stay in step with inject.
 */
package com.ixreria.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

/** Generated helper class to inject views */
public class ModifyPasswordActivity$$ViewInjector {
  /**
   * Runs after the layout is set; source is what the finder searches, which is the activity itself
   * when ButterKnife.inject(this) is called.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.account.ModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_actions, "field 'mLayoutActions'");
    target.mLayoutActions = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_modifypassword_old, "field 'mEtModifypasswordOld'");
    target.mEtModifypasswordOld = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_modifypassword_new, "field 'mEtModifypasswordNew'");
    target.mEtModifypasswordNew = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_modifypassword_new_2, "field 'mEtModifypasswordNew2'");
    target.mEtModifypasswordNew2 = (EditText) view;
    // The id ly_apply_auth fills mLoginInputLayout, so when renaming either, search by the id and
    // not by the field name.
    view = finder.findRequiredView(source, R.id.ly_apply_auth, "field 'mLoginInputLayout'");
    target.mLoginInputLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_modify_confirm, "field 'mTvModifyConfirm'");
    target.mTvModifyConfirm = (TextView) view;
  }

  public static void reset(com.ixreria.account.ModifyPasswordActivity target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLayoutTitle = null;
    target.mTvButton = null;
    target.mLayoutActions = null;
    target.mEtModifypasswordOld = null;
    target.mEtModifypasswordNew = null;
    target.mEtModifypasswordNew2 = null;
    target.mLoginInputLayout = null;
    target.mTvModifyConfirm = null;
  }
}
