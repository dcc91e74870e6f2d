/*
 * Runs the first registration step: the user enters a phone number, accepts the terms and requests
 * an SMS code, then enters the code and moves on to RegisterActivity. sendVerifyCode validates the
 * input, queues the code request whose reply goes to verifyCodeProcessor, and starts a countdown
 * that keeps the send button disabled. onDestroy cancels that timer. next hands the phone number
 * and code onward, and onActivityResult closes this screen with the same OK result once
 * registration succeeds.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.LoginActivity;
import com.ixreria.account.RegisterActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class RegisterVerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for RegisterActivity. onActivityResult only reacts to results that carry it.
     */
    public static final int REQUEST_CODE_PASSWORD_CONFIRM = 101;

    @InjectView(R.id.et_register_phone_number)
    EditText mEtRegisterPhoneNumber;
    @InjectView(R.id.et_register_verify_code)
    EditText mEtRegisterVerifyCode;
    @InjectView(R.id.et_register_verify_send)
    Button mEtRegisterVerifySend;
    @InjectView(R.id.cb_register_verify_phone)
    CheckBox mCbRegisterVerifyPhone;
    @InjectView(R.id.bt_verify_phone_number_confirm)
    Button mBtVerifyPhoneNumberConfirm;
    @InjectView(R.id.ll_register_login)
    LinearLayout mLlRegisterLogin;
    @InjectView(R.id.tv_verify_phone_agreement_term)
    TextView mTvVerifyPhoneAgreementTerm;
    @InjectView(R.id.tv_verify_phone_service_term)
    TextView mTvVerifyPhoneServiceTerm;
    /**
     * Countdown for the send button. It is set by sendVerifyCode and cancelled and nulled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Sent as useFlag with the SMS code request. The string codes below are compared with the
     * reply's code in verifyCodeProcessor.
     */
    private static final String REGISTER = "1";
    //手机号不能为空
    public static final String PHONE_NUMBER_EMPTY = "116";
    //手机号不符合规范
    public static final String PHONE_NUMBER_ERROR = "117";
    //手机号已经注册
    public static final String PHONE_REGISTERED = "118";
    //操作太频繁
    public static final String TRY_LATTER = "119";

    @Override
    public int setContentViewResId() {
        return R.layout.activity_register_verify_phone_number;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        // All five clickable views share this activity as their listener, and onClick dispatches
        // on the view ID.
        mBtVerifyPhoneNumberConfirm.setOnClickListener(this);
        mLlRegisterLogin.setOnClickListener(this);
        mEtRegisterVerifySend.setOnClickListener(this);
        mTvVerifyPhoneAgreementTerm.setOnClickListener(this);
        mTvVerifyPhoneServiceTerm.setOnClickListener(this);
        setTitle("注册");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_register_verify_send:
                sendVerifyCode();
                break;
            case R.id.tv_verify_phone_agreement_term:
            // Both term links fall through to the same AgreementActivity screen.
            case R.id.tv_verify_phone_service_term:
                showAgreements();
                break;
            case R.id.bt_verify_phone_number_confirm:
                next();
                break;
            case R.id.ll_register_login:
                gotoLogin();
                break;
            default:
                break;
        }
    }

    private void showAgreements() {
        Intent intent = new Intent(this, AgreementActivity.class);
        startActivity(intent);
    }

    private void sendVerifyCode() {
        // Checks run in order: the empty phone number first, then the terms checkbox. Only when
        // both pass is a request sent and the countdown started. The number's format is not
        // checked here; a bad format comes back as code 117.
        String phoneNumber = mEtRegisterPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            AMToast.show(this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else {
            boolean agree = mCbRegisterVerifyPhone.isChecked();
            if (!agree) {
                AMToast.show(this, "请勾选同意条款", Toast.LENGTH_SHORT);
            } else {
                //发送验证码
                Map<String, String> params = new HashMap<>();
                params.put("loginMobile", phoneNumber);
                params.put("useFlag", REGISTER);
                // The phone number and flag are appended as query parameters to the SMS code
                // endpoint.
                String url = AMUrl.appendParams(this, "http://api.shop.example/ixreria/rest/sms/vcode", params);

                AMHttpRequest verifyCodeRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto>() {
                }.getType(), verifyCodeProcessor, getTag());
                addRequest(verifyCodeRequest);

                // Worked out once from a sample label, then applied in pixels on every tick, so
                // the text size stays fixed while the seconds change.
                final int maxTextSize = Utils.getCorrectTextSize("重新发送（100秒）", mEtRegisterVerifySend);
                // Runs 120000 ms with a tick every 1000 ms. The seconds use integer division, so
                // 119500 ms left shows 119. The countdown starts whatever the request's outcome.
                mCountDownTimer = new CountDownTimer(120000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mEtRegisterVerifySend.setEnabled(false);
                        mEtRegisterVerifySend.setBackgroundResource(R.color.ixreria_color_dark_gray);
                        mEtRegisterVerifySend.setTextColor(Color.WHITE);
                        String text = "重新发送(" + millisUntilFinished / 1000 + "秒)";
                        mEtRegisterVerifySend.setText(text);
                        mEtRegisterVerifySend.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
                    }

                    @Override
                    public void onFinish() {
                        mEtRegisterVerifySend.setEnabled(true);
                        mEtRegisterVerifySend.setBackgroundResource(R.color.white);
                        mEtRegisterVerifySend.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
                        mEtRegisterVerifySend.setTextSize(15);
                        mEtRegisterVerifySend.setText("重新发送");
                    }
                }.start();
            }
        }
    }

    /**
     * Handles the code request's reply. A null response shows the network error and code 0 does
     * nothing further. Codes 116 and 117 show the server message, and 118 opens login and closes
     * this screen. Any other code, 119 included, is ignored without a message.
     */
    private AMNetworkProcessor<AMBasePlusDto> verifyCodeProcessor = new AMNetworkProcessor<AMBasePlusDto>() {

        @Override
        public void onPostProcess(AMBasePlusDto response) {
            super.onPostProcess(response);
            if (response == null) {
                AMToast.show(RegisterVerifyPhoneActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
            } else {
                String msg = response.getMsg();
                if (!response.getCode().equals("0")) {
                    if (response.getCode().equals(PHONE_NUMBER_EMPTY)) {
                        showMsg(msg);
                    } else if (response.getCode().equals(PHONE_NUMBER_ERROR)) {
                        showMsg(msg);
                    } else if (response.getCode().equals(PHONE_REGISTERED)) {
                        //已经注册了，跳转到登录
                        gotoLogin();
                        finish();

                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void showMsg(String msg) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            AMToast.show(RegisterVerifyPhoneActivity.this, msg, Toast.LENGTH_SHORT);
        }
    }

    private void gotoLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        // Finishing removes this registration screen once login has been started.
        finish();
    }

    /**
     * 下一步
     */
    private void next() {
        // Only checks that the phone number and code are non-empty. The code is not verified here;
        // it is passed to RegisterActivity under PARAM_VERIFY_CODE, with the number under
        // PARAM_USERNAME.
        String phoneNumber = mEtRegisterPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            AMToast.show(this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else {
            String verifyCode = mEtRegisterVerifyCode.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                AMToast.show(this, "短信验证码不能为空", Toast.LENGTH_SHORT);
            } else {
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                registerIntent.putExtra("PARAM_VERIFY_CODE", verifyCode);
                registerIntent.putExtra("PARAM_USERNAME", phoneNumber);
                startActivityForResult(registerIntent, REQUEST_CODE_PASSWORD_CONFIRM);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PASSWORD_CONFIRM:
                // On RESULT_OK the same result is passed back to this screen's caller and the
                // screen closes. A cancelled registration leaves the user here to retry.
                if (resultCode == RESULT_OK) {
                    setResult(resultCode);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
