/*
 * Screen for changing the signed-in user's login password. It checks three text fields locally,
 * then sends MD5 hashes of the old and new passwords with the session token as URL parameters. The
 * Save action item calls changePassword, which reaches loadData only when every check passes.
 * loadData hands the request to addRequest, and the process callback shows the server message and
 * closes the screen when the reply code is "0". initView must bind the fields before any menu
 * action reads them.
 */
package com.ixreria.activity.settings.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {
    @InjectView(R.id.et_change_pwd_old_password)
    EditText mEtChangePwdOldPassword;
    @InjectView(R.id.et_change_pwd_new_password)
    EditText mEtChangePwdNewPassword;
    @InjectView(R.id.et_change_pwd_confirm_password)
    EditText mEtChangePwdConfirmPassword;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        // Fills the three EditText fields; without this, changePassword would read null fields.
        ButterKnife.inject(this);
        setTitle("修改密码");
        getActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ID 2 is the only custom action, and onMenuItemSelected matches the same number to
        // start the password change.
        menu.add(Menu.NONE, 2, Menu.NONE, "保存").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                changePassword();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // The superclass still receives every item, including the ones handled above.
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Checks run in order and only the first failure is reported. For example, an empty confirm
     * field with a 5-character new password reports the empty field, not the length. The length is
     * counted in chars with both ends inclusive, so 6 and 16 proceed while 5 and 17 are rejected.
     */
    private void changePassword() {
        String oldPassword = mEtChangePwdOldPassword.getText().toString();
        String newPassword = mEtChangePwdNewPassword.getText().toString();
        String confirmPassword = mEtChangePwdConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            AMToast.show(this, "原密码不能为空!", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(newPassword)) {
            AMToast.show(this, "新密码不能为空!", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            AMToast.show(this, "重复密码不能为空!", Toast.LENGTH_SHORT);
        } else if (!newPassword.equals(confirmPassword)) {
            AMToast.show(this, "重复密码不一致!", Toast.LENGTH_SHORT);
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            AMToast.show(this, "密码必须为6~16位字符!", Toast.LENGTH_SHORT);
        } else {
            loadData(oldPassword, newPassword);
        }
    }

    /**
     * Returns with a toast when no token is stored, so no request is sent without a session.
     * Otherwise the plain passwords are replaced by their MD5 values before they go into the map.
     */
    private void loadData(String oldPwd, String newPwd){
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        if(TextUtils.isEmpty(token)){
            AMToast.show(this, "您还未登录", Toast.LENGTH_SHORT);
            return;
        }else{
            params.put("oldPwd", AMMD5.getMD5(oldPwd));
            params.put("newPwd", AMMD5.getMD5(newPwd));
            params.put("token", token);
        }
        // appendParams attaches the map to the endpoint. The TypeToken makes the reply parse as
        // AMBasePlusDto, which is passed to process, and the screen's tag goes along with the
        // request.
        String url = AMUrl.appendParams(this, "http://api.shop.example/ixreria/rest/sys/auth/user/editLoginPassword", params);
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto>() {
        }.getType(), process, getTag());
        addRequest(amHttpRequest);
    }

    /**
     * Runs with the parsed reply, and a null reply is shown as a network error. Any non-empty
     * server message is shown whether or not the change succeeded. Only code "0" closes the
     * screen, so a rejected request leaves the fields for another try.
     */
    private AMNetworkProcessor<AMBasePlusDto> process = new AMNetworkProcessor<AMBasePlusDto>(){
        @Override
        public void onPostProcess(AMBasePlusDto mBasePlusDto){
            super.onPostProcess(mBasePlusDto);
            if(null != mBasePlusDto){
                String msg = mBasePlusDto.getMsg();
                if(!TextUtils.isEmpty(msg)){
                    AMToast.show(ChangePasswordActivity.this, msg, Toast.LENGTH_SHORT);
                }
                if(mBasePlusDto.getCode().equals("0")){
                    ChangePasswordActivity.this.finish();
                }
            }else{
                AMToast.show(ChangePasswordActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
            }
        }
    };
}
