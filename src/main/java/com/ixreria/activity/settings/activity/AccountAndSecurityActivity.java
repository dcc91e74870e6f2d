/*
 * Shows the account and security settings rows and opens ChangePasswordActivity when the
 * change-password row is tapped. initView injects the rows before initData attaches the click
 * listener, and the listener needs that order.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;

public class AccountAndSecurityActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.ail_account_security_change_password)
    AccountItemLayout mAilAccountSecurityChangePassword;
    @InjectView(R.id.ail_account_security_private_password)
    AccountItemLayout mAilAccountSecurityPrivatePassword;
    @InjectView(R.id.ail_account_security_diary)
    AccountItemLayout mAilAccountSecurityDiary;
    @InjectView(R.id.ail_account_security_private_info)
    AccountItemLayout mAilAccountSecurityPrivateInfo;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        setTitle("账号与安全");
    }

    @Override
    public void initData() {
        // Only this row gets the listener, so onClick only ever receives its id.
        mAilAccountSecurityChangePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.ail_account_security_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }
}
