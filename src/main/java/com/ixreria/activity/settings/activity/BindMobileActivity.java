/*
 * Lets the user bind or change the account's mobile number in two steps: request an SMS code, then
 * submit the number, the code and the password. initData reads the title extra and picks the
 * useFlag that is sent with the code request. Tapping the send button queues that request and
 * starts a 120-second countdown on the button. Tapping confirm checks the three fields and posts
 * them. Both requests go through addRequest, and their replies reach the two processor fields,
 * which toast server messages; a successful bind closes the activity.
 */
package com.ixreria.activity.settings.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Bind mobile you can use this parameter PARAM_BIND_PHONE_TITLE to define the TITLE of this Activity.
 * if not defined,default value :[绑定手机号]
 */
public class BindMobileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the title; its value also selects the SMS mode in initData.
     */
    public static final String PARAM_BIND_PHONE_TITLE = "PARAM_BIND_PHONE";
    /**
     * Title value that means bind mode; initData compares the extra against it.
     */
    public static final String PARAM_BIND_PHONE_NUMBER = "绑定手机号";
    public static final String PARAM_REVISE_PHONE_NUMBER = "修改手机号";
    @InjectView(R.id.et_bind_phone_number)
    EditText mEtBindPhoneNumber;
    @InjectView(R.id.et_bind_verify_code)
    EditText mEtBindVerifyCode;
    @InjectView(R.id.et_bind_verify_send)
    Button mEtBindVerifySend;
    @InjectView(R.id.et_bind_phone_password)
    EditText mEtBindPhonePassword;
    @InjectView(R.id.bt_bind_phone_number_confirm)
    Button mBtBindPhoneNumberConfirm;
    private CountDownTimer mCountDownTimer;
    /**
     * Sent as useFlag with each code request; initData replaces the "0" default with "3" or "4"
     * before any click can arrive.
     */
    private String mUseFlag = "0";

    @Override
    public int setContentViewResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initView() {
        // Injection must run before initData uses the view fields, or they stay null.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        mEtBindVerifySend.setOnClickListener(this);
        mBtBindPhoneNumberConfirm.setOnClickListener(this);
        setTitle("绑定手机号");

        String title = getIntent().getStringExtra(PARAM_BIND_PHONE_TITLE);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // without a title the default "bind" mode applies
        if (TextUtils.isEmpty(title) || title.equals(PARAM_BIND_PHONE_NUMBER)) {
            // An empty extra or the bind title gives flag 3; any other title, such as the
            // change-number one, gives 4.
            mUseFlag = "3";
        } else {
            mUseFlag = "4";
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_bind_verify_send:
                //send verify code
                sendVerifyCode();
                break;
            case R.id.bt_bind_phone_number_confirm:
                bindPhoneNumber();
                break;
        }
    }

    private void bindPhoneNumber() {
        // The && chain stops at the first check that returns true, so at most one field's message
        // is shown per tap, and the request is built only when every check passes.
        if (!Utils.checkEditTextEmpty(this, mEtBindPhoneNumber, "电话号码不能为空")
                && !Utils.checkEditTextEmpty(this, mEtBindVerifyCode, "验证码不能为空")
                && !Utils.checkEditTextEmpty(this, mEtBindPhonePassword, "密码不能为空")) {
            Map<String, String> params = new HashMap<>();
            params.put("loginMobile", mEtBindPhoneNumber.getText().toString());
            // The password is sent as its AMMD5 digest, not as typed.
            params.put("loginPassword", AMMD5.getMD5(mEtBindPhonePassword.getText().toString()));
            params.put("vcode", mEtBindVerifyCode.getText().toString());
            params.put("token", UserSP.getInstance().getToken());

            // The parameters are appended to the URL; the reply is parsed as AMBaseDto and handled
            // by changePhoneProcess.
            String url = AMUrl.appendParams(this, "https://api.service.example/ixreria/rest/sys/auth/user/boundMobile", params);
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBaseDto>() {
            }.getType(), changePhoneProcess, getTag());
            addRequest(amHttpRequest);

        }
    }

    private void sendVerifyCode() {


        // Only emptiness is checked here; the number's format is left to the server.
        String phoneNumber = mEtBindPhoneNumber.getText().toString();


        if (TextUtils.isEmpty(phoneNumber)) {
            AMToast.show(BindMobileActivity.this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("loginMobile", phoneNumber);
            params.put("useFlag", mUseFlag);


            String url = AMUrl.appendParams(BindMobileActivity.this, "https://api.service.example/ixreria/rest/sms/vcode", params);

            AMHttpRequest verifyCodeRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto>() {
            }.getType(), verifyCodeProcessor, getTag());

            addRequest(verifyCodeRequest);

            // The size is computed once from a sample label, so the changing countdown text keeps
            // the same pixel size on every tick.
            final int maxTextSize = Utils.getCorrectTextSize("重新发送（100秒）", mEtBindVerifySend);
            // The countdown starts as soon as the request is queued, without waiting for the
            // reply, and runs 120 s with 1 s ticks that keep the button disabled.
            mCountDownTimer = new CountDownTimer(120000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                    mEtBindVerifySend.setEnabled(false);

                    mEtBindVerifySend.setBackgroundResource(R.color.ixreria_color_dark_gray);
                    mEtBindVerifySend.setTextColor(Color.WHITE);

                    // Integer division drops the fraction, so 119400 ms left shows 119.
                    String text = "重新发送" + "(" + millisUntilFinished / 1000 + "秒)";
                    mEtBindVerifySend.setText(text);

                    mEtBindVerifySend.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
                }

                @Override
                public void onFinish() {

                    mEtBindVerifySend.setEnabled(true);

                    mEtBindVerifySend.setBackgroundResource(R.color.white);
                    mEtBindVerifySend.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));

                    // The one-argument setTextSize uses sp, so this restores 15 sp in place of the
                    // pixel size used while counting.
                    mEtBindVerifySend.setTextSize(15f);
                    mEtBindVerifySend.setText("重新发送");
                }
            }.start();
        }
    }

    private AMNetworkProcessor<AMBasePlusDto> verifyCodeProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto amBasePlusDto) {
            super.onPostProcess(amBasePlusDto);
            // A null DTO is treated as a network failure.
            if (amBasePlusDto == null) {
                AMToast.show(BindMobileActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
            } else {
                String msg = amBasePlusDto.getMsg();
                // Code "0" means the SMS was sent, and nothing is shown for it; the running
                // countdown is the only feedback. Any other code shows the server message through
                // showMsg.
                if (!amBasePlusDto.getCode().equals("0")) {
                    showMsg(msg);
                }
            }
        }
    };

    AMNetworkProcessor<AMBaseDto> changePhoneProcess = new AMNetworkProcessor<AMBaseDto>() {

        @Override
        public void onPostProcess(AMBaseDto amBaseDto) {
            super.onPostProcess(amBaseDto);
            if (amBaseDto == null) {
                AMToast.show(BindMobileActivity.this, R.string.net_error, Toast.LENGTH_SHORT);
            } else {
                // Only code "0" counts as bound; the activity then closes. Other codes toast the
                // server message if it is not empty.
                if (amBaseDto.getCode().equals("0")) {
                    AMToast.show(BindMobileActivity.this, "绑定手机成功！", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    String msg = amBaseDto.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        AMToast.show(BindMobileActivity.this, msg, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    /**
     * Null or empty messages are dropped, so no blank toast appears.
     */
    private void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AMToast.show(this, msg, Toast.LENGTH_SHORT);
        }
    }

}
