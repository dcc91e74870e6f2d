/*
 * Changes the logged-in user's password. The submit button or a menu item runs changePassword,
 * which validates the three fields in order; loadData then sends both passwords as MD5 hashes with
 * the token, and process handles the reply. A successful change calls exitToHomePage and then
 * opens LoginActivity so the user signs in again.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {

    @ViewInject(R.id.et_change_pwd_old_password)
    EditText mEtChangePwdOldPassword;
    @ViewInject(R.id.et_change_pwd_new_password)
    EditText mEtChangePwdNewPassword;
    @ViewInject(R.id.et_change_pwd_confirm_password)
    EditText mEtChangePwdConfirmPassword;

    @OnClick(R.id.bt_submit)
    private void onClick(View v) {
        changePassword();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitle("修改密码");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so no menu entries are created here.
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        // A menu item with id 2 submits the same way as the button; in every case the event is
        // passed to the superclass afterwards.
        case 2:
            changePassword();
            break;
        default:
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void changePassword() {
        String oldPassword = mEtChangePwdOldPassword.getText().toString();
        String newPassword = mEtChangePwdNewPassword.getText().toString();
        String confirmPassword = mEtChangePwdConfirmPassword.getText()
                .toString();
        // Checks run in order and stop at the first failure: each field must be non-empty, the two
        // new entries must match, and only then is the length checked.
        if (TextUtils.isEmpty(oldPassword)) {
            AMToast.show(ChangePasswordActivity.this, "原密码不能为空!",
                    Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            AMToast.show(ChangePasswordActivity.this, "新密码不能为空!",
                    Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            AMToast.show(ChangePasswordActivity.this, "重复密码不能为空!",
                    Toast.LENGTH_SHORT);
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            AMToast.show(ChangePasswordActivity.this, "重复密码不一致!",
                    Toast.LENGTH_SHORT);
            return;
        }

        // Length is counted in chars and 6 to 16 inclusive passes, so a 5-char entry like abc12 is
        // rejected and 16 chars are accepted; confirmPassword needs no separate check because it
        // equals newPassword by now.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            AMToast.show(ChangePasswordActivity.this, "密码必须为6~16位字符!",
                    Toast.LENGTH_SHORT);
            return;
        }
        loadData(oldPassword, newPassword);
    }

    private void loadData(String oldpwd, String newpwd) {
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        // Without a token no request is built and the user is told they are not logged in.
        if (TextUtils.isEmpty(token)) {
            AMToast.show(ChangePasswordActivity.this, "您还未登录",
                    Toast.LENGTH_SHORT);
            return;
        }
        // Both the old and the new password are hashed with AMMD5 before they go into the URL.
        params.put("oldPwd", AMMD5.getMD5(oldpwd));
        params.put("newPwd", AMMD5.getMD5(newpwd));
        params.put("token", token);
        String url = AMUrl.appendParams(this, AMUrl.ModifyPassword_URL,
                params);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto>() {
                }.getType(), process, getTag()));
    }

    private AMNetworkProcessor<AMBasePlusDto> process = new AMNetworkProcessor<AMBasePlusDto>() {

        @Override
        public void onPostProcess(AMBasePlusDto t) {
            super.onPostProcess(t);
            if (t != null) {
                String msg = t.getMsg();
                // On success a toast asks the user to log in again, the app returns to its home
                // page and the login screen is started; any other code shows the server message,
                // and a null reply shows the network error.
                if (t.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    toShowToast("请重新登录");
                    ClientApplication.app.exitToHomePage();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    AMToast.show(ChangePasswordActivity.this, msg,
                            Toast.LENGTH_SHORT);
                }
            } else {
                AMToast.show(ChangePasswordActivity.this,
                        getString(R.string.net_error), Toast.LENGTH_SHORT);
            }
        }

    };

    @Override
    public int setContentViewResId() {
        return R.layout.activity_change_password;
    }
}
