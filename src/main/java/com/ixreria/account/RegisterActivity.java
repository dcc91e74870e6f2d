/*
 * Second step of phone registration: takes the phone number and SMS code passed in by the previous
 * screen, asks for a password twice and sends a registration request. The reply arrives on
 * mRegisterHandler, which on success starts an instant-messaging login on a background thread,
 * then stores the token, user and code and returns RESULT_OK to the caller before closing.
 * doRegister relies on the mobile number and code that initData read from the intent.
 */
package com.ixreria.account;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.dto.AMSMSVerifyDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.utils.Utils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; both must hold non-empty strings, or initData throws a RuntimeException.
     */
    public static final String PARAM_USERNAME = "PARAM_USERNAME";
    public static final String PARAM_VERIFY_CODE = "PARAM_VERIFY_CODE";
    private static final String TAG = RegisterActivity.class.getName();

    private EditText et_password;
    private EditText et_password_confirm;
    private Button bt_register;
    private AMHttpRequest<AMSMSVerifyDto> mAMSMSVerifyRequest;
    private RegisterDto mAMRegisterDto;
    private AMHttpRequest<RegisterDto> mRegisterRequest;
    private String mAMSMSVerify;
    private String mAMUsername;
    private String mPassword;
    private String token;
    private String mIMUsername;
    private String mIMPassword;
    private AMSMSVerifyDto mSMSVerifyDto;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_register_input_password;
    }

    @Override
    public void initView() {
        et_password = (EditText) findViewById(R.id.et_bindphone_password);
        et_password_confirm = (EditText) findViewById(R.id.et_register_password_confirm);
        bt_register = (Button) findViewById(R.id.bt_register_button);
        setTitle(R.string.register);
        bt_register.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mAMUsername = getIntent().getStringExtra(PARAM_USERNAME);
        if (TextUtils.isEmpty(mAMUsername)) {
            throw new RuntimeException("You must pass **PARAM_USERNAME** to this class!!!");
        }
        mAMSMSVerify = getIntent().getStringExtra(PARAM_VERIFY_CODE);
        if (TextUtils.isEmpty(mAMSMSVerify)) {
            throw new RuntimeException("You must pass **PARAM_VERIFY_CODE** to this class!!!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_button:
                doRegister();
                break;
        }
    }

    /**
     * Checks the input before any network call: a password failing AMVerification.isPasswordLen,
     * or a confirmation that differs after trimming, shows a toast and returns without sending
     * anything.
     */
    private void doRegister() {
        try {
            mPassword = et_password.getText().toString().trim();
            String password_confirm = et_password_confirm.getText().toString().trim();
            if (!AMVerification.isPasswordLen(mPassword)) {
                et_password.setFocusable(true);
                AMToast.show(this, getString(R.string.password_format_error), Toast.LENGTH_SHORT);
                return;
            }
            if (!mPassword.equals(password_confirm)) {
                AMToast.show(this, "输入密码不一致", Toast.LENGTH_SHORT);
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("loginMobile", mAMUsername);
            // The password goes out as its MD5 hash; the plain text is only used for the local
            // checks above.
            params.put("loginPassword", AMMD5.getMD5(mPassword));
            params.put("vcode", mAMSMSVerify);
            params.put("deviceToken", Utils.getDeviceId(this));
            params.put("deviceType", AMConstant.DEVICE_TYPE);
            // AMUrl.appendParams builds the final URL from the base address and these parameters.
            // The request is kept in a field because the handler reads the parsed result back from
            // it.
            String url = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/sys/auth/user/regists", params);
            mRegisterRequest = new AMHttpRequest<RegisterDto>(RegisterActivity.this, url,
                    RegisterDto.class, mRegisterHandler);
            addRequest(mRegisterRequest);
        } catch (Exception e) {
            System.out.println("register error :" + e.getMessage());
        }
    }

    private Handler mRegisterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 1 is taken as a received reply; any other value shows the generic
            // register_fail toast. A reply that parsed to null shows nothing at all.
            if (msg.what == 1) {
                mAMRegisterDto = mRegisterRequest.getResult();
                if (mAMRegisterDto != null) {
                    // "140" is the server's registration success code
                    if (mAMRegisterDto.getCode().equals("140")) {
                        token = mAMRegisterDto.getData().getToken();
                        AMToast.show(RegisterActivity.this, R.string.register_success,
                                Toast.LENGTH_SHORT);
                        // loginIM reads the IM credentials from the reply before its thread
                        // starts, then sendData stores the session and closes the screen, so the
                        // login itself may complete after the activity has finished.
                        loginIM();
                        sendData();
                    } else {
                        String messag = mAMRegisterDto.getMsg();
                        AMToast.show(RegisterActivity.this, messag, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                AMToast.show(RegisterActivity.this, R.string.register_fail, Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Stores the new session: the token into ClientApplication, the user and code into UserSP, and
     * for code "140" flags the user info as still to be edited. The result carries the intent this
     * activity was started with, so the caller gets its own extras back.
     */
    private void sendData() {
        if (mAMRegisterDto != null) {
            String token = mAMRegisterDto.getData().getToken();
            String code = mAMRegisterDto.getCode();
            ClientApplication.app.setToken(token);
            UserDto user = mAMRegisterDto.getData().getUser();
            UserSP.getInstance().setUserInfo(user);
            UserSP.getInstance().setCode(code);
            if (code.equals("140")) {
                UserSP.getInstance().setCode(code);
                UserSP.getInstance().setEditUserInfo(true);
            }
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * The IM user name is lower-cased before login. The login runs on a new thread and its outcome
     * is only logged, so registration completes whether it succeeds or not.
     */
    private void loginIM() {
        mIMUsername = mAMRegisterDto.getData().getUser().getImUsername().toLowerCase();
        mIMPassword = mAMRegisterDto.getData().getUser().getImPassword();
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        AMLog.sysLog("login im success");
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }

                    @Override
                    public void onError(final int i, final String s) {
                        AMLog.sysLog("login im error:" + s);
                    }
                });
            }
        }).start();

    }
}
