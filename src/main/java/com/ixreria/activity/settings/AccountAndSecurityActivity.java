/*
 * Settings screen for account and security: four AccountItemLayout rows are injected by
 * ViewInject, and a tap on the change-password row is routed through onClick to start
 * ChangePasswordActivity.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.view.View;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountAndSecurityActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ail_account_security_change_password)
    AccountItemLayout mAilAccountSecurityChangePassword;
    @ViewInject(R.id.ail_account_security_diary)
    AccountItemLayout mAilAccountSecurityDiary;
    @ViewInject(R.id.ail_account_security_private_info)
    AccountItemLayout mAilAccountSecurityPrivateInfo;
    @ViewInject(R.id.ail_account_security_private_password)
    AccountItemLayout mAilAccountSecurityPrivatePassword;

    @Override
    public void initData() {
        // Only the change-password row gets this listener, so the diary, private info and private
        // password rows have no click handling in this class.
        mAilAccountSecurityChangePassword.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTitle("账号与安全");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ail_account_security_change_password:
            startActivity(new Intent(this, ChangePasswordActivity.class));
            break;
        default:
            break;
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_account_security;
    }

}
