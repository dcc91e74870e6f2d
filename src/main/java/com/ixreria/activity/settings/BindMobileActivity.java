/*
 * Binds or changes the user's phone number. initData reads the title extra to pick both the screen
 * title and the useFlag sent with SMS requests. sendVerifyCode asks the server for a code and
 * starts a countdown that locks the send button, and bindPhoneNumber sends number, hashed
 * password, code and token. Two AMNetworkProcessor callbacks handle the replies; a successful bind
 * stores the number in UserSP and closes the screen.
 */
package com.ixreria.activity.settings;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the screen title; its value also decides the useFlag.
     */
    public static final String PARAM_BIND_PHONE_TITLE = "PARAM_BIND_PHONE";
    /**
     * Title for binding; it is both the default title and the only value that selects useFlag 3.
     */
    public static final String PARAM_BIND_PHONE_NUMBER = "绑定手机号";
    public static final String PARAM_REVISE_PHONE_NUMBER = "修改手机号";
    @ViewInject(R.id.et_bind_verify_send)
    Button mEtBindVerifySend;
    @ViewInject(R.id.et_bind_phone_number)
    EditText mEtBindPhoneNumber;
    @ViewInject(R.id.et_bind_phone_password)
    EditText mEtBindPhonePassword;
    @ViewInject(R.id.et_bind_verify_code)
    EditText mEtBindVerifyCode;
    @ViewInject(R.id.bt_bind_phone_number_confirm)
    Button mBtBindPhoneNumberConfirm;
    private CountDownTimer mCountDownTimer;
    /**
     * Sent as useFlag with the SMS code request; initData overwrites this initial value with 3 or
     * 4.
     */
    private String mUseFlag = "0";

    @Override
    public void initData() {
        mEtBindVerifySend.setOnClickListener(this);
        mBtBindPhoneNumberConfirm.setOnClickListener(this);
        setTitle(PARAM_BIND_PHONE_NUMBER);
        String title = getIntent().getStringExtra(PARAM_BIND_PHONE_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Only an exact match with PARAM_BIND_PHONE_NUMBER selects 3; a missing extra,
        // PARAM_REVISE_PHONE_NUMBER or any other title selects 4, so a screen opened without the
        // extra shows the bind title but sends 4.
        if (PARAM_BIND_PHONE_NUMBER.equals(title)) {
            mUseFlag = "3";
        } else {
            mUseFlag = "4";
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_bind_verify_send:
                sendVerifyCode();
                break;
            case R.id.bt_bind_phone_number_confirm:
                bindPhoneNumber();
                break;
            default:
                break;
        }
    }

    private void bindPhoneNumber() {
        // The || stops at the first check that returns true, so later fields are not checked in
        // that attempt and no request is sent.
        if (Utils.checkEditTextEmpty(BindMobileActivity.this, mEtBindPhoneNumber, "电话号码不能为空")
                || Utils.checkEditTextEmpty(BindMobileActivity.this, mEtBindVerifyCode, "验证码不能为空")
                || Utils.checkEditTextEmpty(BindMobileActivity.this, mEtBindPhonePassword, "密码不能为空")) {
            return;
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("loginMobile", mEtBindPhoneNumber.getText().toString());
            // The password is sent as its AMMD5 hash; the number and code are sent as typed,
            // without trimming.
            map.put("loginPassword", AMMD5.getMD5(mEtBindPhonePassword.getText().toString()));
            map.put("vcode", mEtBindVerifyCode.getText().toString());
            map.put("token", ClientApplication.app.getToken());
            String url = AMUrl.appendParams(this, AMUrl.BindPhone_URL, map);
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBaseDto>() {
            }.getType(), changePhoneProcess, getTag()));
        }
    }

    private void sendVerifyCode() {
        String phoneNum = mEtBindPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            AMToast.show(this, "手机号不能为空", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginMobile", phoneNum);
        map.put("useFlag", mUseFlag);
        String url = AMUrl.appendParams(this, AMUrl.SMS_VERIFY_URL, map);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto>() {
        }.getType(), verifyCodeProcessor, getTag()));
        // 获取适合的字体大小
        final int fontSize = Utils.getCorrectTextSize("重新发送（100秒）", mEtBindVerifySend);
        // The countdown starts as soon as the request is queued, without waiting for the reply:
        // 120000 ms in total with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onFinish() {
                // When time runs out the button is enabled again, restyled and given a fixed size
                // 15 with the resend label.
                mEtBindVerifySend.setEnabled(true);
                mEtBindVerifySend.setBackgroundResource(R.color.white);
                mEtBindVerifySend.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
                mEtBindVerifySend.setTextSize(15);
                mEtBindVerifySend.setText("重新发送");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mEtBindVerifySend.setEnabled(false);
                mEtBindVerifySend.setBackgroundResource(R.color.ixreria_color_dark_gray);
                mEtBindVerifySend.setTextColor(Color.WHITE);
                // Integer division shows whole seconds left, for example 119500 ms remaining gives
                // 119.
                String text = "重新发送(" + millisUntilFinished / 1000 + "秒)";
                mEtBindVerifySend.setText(text);
                // Applies the pixel size getCorrectTextSize measured for a sample countdown label,
                // so the changing text keeps one size.
                mEtBindVerifySend.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
        };
        mCountDownTimer.start();
    }

    AMNetworkProcessor<AMBaseDto> changePhoneProcess = new AMNetworkProcessor<AMBaseDto>() {

        @Override
        public void onPostProcess(AMBaseDto t) {
            super.onPostProcess(t);
            // A null reply shows the network error; a non-success code shows the server message
            // only when it is not empty.
            if (t != null) {
                if (t.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    AMToast.show(BindMobileActivity.this,
                            "绑定手机成功！", Toast.LENGTH_SHORT);
                    // The number is read again from the field when the reply arrives and saved to
                    // UserSP before the screen closes.
                    UserSP.getInstance().setBindPhone(
                            mEtBindPhoneNumber.getText().toString());
                    finish();
                } else {
                    String msg = t.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        AMToast.show(BindMobileActivity.this, msg,
                                Toast.LENGTH_SHORT);
                    }
                }
            } else {
                AMToast.show(BindMobileActivity.this,
                        R.string.net_error, Toast.LENGTH_SHORT);
            }
        }
    };

    private AMNetworkProcessor<AMBasePlusDto> verifyCodeProcessor = new AMNetworkProcessor<AMBasePlusDto>() {

        @Override
        public void onPostProcess(AMBasePlusDto t) {
            super.onPostProcess(t);
            if (t == null) {
                AMToast.show(BindMobileActivity.this,
                        getString(R.string.net_error), Toast.LENGTH_SHORT);
            } else {
                String msg = t.getMsg();
                // A successful send shows nothing; only failures show the server message through
                // showMsg.
                if (!t.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    showMsg(msg);
                }
            }
        }
    };

    /**
     * Empty or null messages are skipped so no blank toast appears.
     */
    private void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AMToast.show(this, msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_bind_mobile;
    }
}
