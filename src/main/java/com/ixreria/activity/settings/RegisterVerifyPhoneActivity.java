/*
 * First step of sign-up: the user enters a phone number, asks for an SMS code and ticks the terms
 * box before going on. Tapping send checks the number and the checkbox, fires the SMS request
 * whose reply goes to verifyCodeProcessor, and starts a 120-second countdown that locks the send
 * button. A server error message cancels that countdown early through showMsg. Confirming checks
 * the number format, the code and the checkbox, then opens RegisterActivity for a result, and a
 * RESULT_OK from it is passed back to this screen's caller before it closes. The countdown timer
 * is the only shared mutable state and is cancelled in onDestroy.
 */
package com.ixreria.activity.settings;

import android.app.Activity;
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

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.account.RegisterActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterVerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value of the useFlag parameter in the SMS verify-code request.
     */
    private static final String REGISTER = "1";

    public static final String PHONE_NUMBER_EMPTY = "116";
    public static final String PHONE_NUMBER_ERROR = "117";
    public static final String PHONE_REGISTERED = "118";
    public static final String TRY_LATTER = "119";
    /**
     * Request code for RegisterActivity; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CODE_PASSWORD_CONFIRM = 101;

    /**
     * These views are bound from the layout by the xUtils ViewInject annotation and must be
     * injected before initView registers listeners on them.
     */
    @ViewInject(value = R.id.et_register_phone_number)
    EditText mEtRegisterPhoneNumber;
    @ViewInject(value = R.id.et_register_verify_code)
    EditText mEtRegisterVerifyCode;
    @ViewInject(value = R.id.et_register_verify_send)
    Button mEtRegisterVerifySend;
    @ViewInject(value = R.id.bt_verify_phone_number_confirm)
    Button mBtVerifyPhoneNumberConfirm;
    @ViewInject(value = R.id.cb_register_verify_phone)
    CheckBox mCbRegisterVerifyPhone;
    @ViewInject(value = R.id.tv_verify_phone_agreement_term)
    TextView mTvVerifyPhoneAgreementTerm;//《用户协议》
    @ViewInject(value = R.id.tv_verify_phone_service_term)
    TextView mTvVerifyPhoneServiceTerm;//《服务条款》
    @ViewInject(value = R.id.ll_register_login)
    LinearLayout mLlRegisterLogin;//请直接登录

    /**
     * Holds the running resend countdown so showMsg and onDestroy can cancel it; it is null before
     * the first send and after a cancel.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    public void initData() {

    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_register_verify_phone_number;
    }


    /**
     * Opens the login screen and finishes this one, so Back does not return to registration.
     */
    private void gotoLogin() {
        Intent login_money = new Intent(this, LoginActivity.class);
        startActivity(login_money);
        finish();
    }

    /**
     * Every clickable view shares this activity as its listener, and onClick dispatches on the
     * view id.
     */
    @Override
    public void initView() {
        mBtVerifyPhoneNumberConfirm.setOnClickListener(this);
        mLlRegisterLogin.setOnClickListener(this);
        mEtRegisterVerifySend.setOnClickListener(this);
        mTvVerifyPhoneAgreementTerm.setOnClickListener(this);
        mTvVerifyPhoneServiceTerm.setOnClickListener(this);
        setTitle("注册");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a RESULT_OK from the password step ends this screen, and it passes the same result
        // on to whoever started it; a cancel leaves the user here to edit the number or code.
        switch (requestCode) {
            case REQUEST_CODE_PASSWORD_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(resultCode);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_register_login:
                gotoLogin();
                break;
            case R.id.bt_verify_phone_number_confirm://确定
                next();
                break;
            case R.id.et_register_verify_send://重新发送
                sendVerifyCode();
                break;
            case R.id.tv_verify_phone_agreement_term:
            case R.id.tv_verify_phone_service_term:
                showAgreements();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: empty number, number format, empty code, then an unticked terms
     * box. The first failure shows its toast and stops. The pattern accepts exactly 11 digits
     * starting with 1 whose second digit is 3, 4, 5, 7 or 8, so a 10-digit entry, or one whose
     * second digit is 6, is rejected.
     */
    private void next() {
        String phoneNumber = mEtRegisterPhoneNumber.getText().toString();
        Pattern pattern = Pattern.compile("^[1][34578][0-9]{9}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(phoneNumber);
        if (TextUtils.isEmpty(phoneNumber)) {
            AMToast.show(this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (!matcher.matches()) {
            AMToast.show(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
        } else {
            String verifyCode = mEtRegisterVerifyCode.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                AMToast.show(this, "短信验证码不能为空", Toast.LENGTH_SHORT);
            } else if (!mCbRegisterVerifyPhone.isChecked()) {
                AMToast.show(this, "请勾选同意条款", Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent(this, RegisterActivity.class);
                // Both values go to RegisterActivity; this screen sends nothing to the server to
                // check the code.
                intent.putExtra("PARAM_VERIFY_CODE", verifyCode);
                intent.putExtra("PARAM_USERNAME", phoneNumber); // 手机号就是登陆账号
                startActivityForResult(intent, REQUEST_CODE_PASSWORD_CONFIRM);
            }
        }
    }

    /**
     * 点击发送验证码
     */
    private void sendVerifyCode() {
        // Unlike next(), only emptiness and the terms box are checked before the request is sent.
        String phoneNumber = mEtRegisterPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            AMToast.show(this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (!mCbRegisterVerifyPhone.isChecked()) {
            AMToast.show(this, "请勾选同意条款", Toast.LENGTH_SHORT);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("loginMobile", phoneNumber);
            params.put("useFlag", REGISTER);
            // The request is queued before the countdown starts. Its reply arrives later in
            // verifyCodeProcessor, which may cancel the countdown.
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, AMUrl.appendParams(this, AMUrl.SMS_VERIFY_URL, params), new TypeToken<AMBasePlusDto>() {
            }.getType(), verifyCodeProcessor, getTag()));

            // The text size is computed once from a sample label and reused in pixels on every
            // tick, so the button text keeps one size while the seconds change.
            final int tempTextSize = Utils.getCorrectTextSize("重新发送（100秒）", mEtRegisterVerifySend);
            // The countdown runs 120000 ms in total with a tick every 1000 ms. Each tick shows
            // millisUntilFinished/1000 using integer division, so 119600 ms remaining displays
            // 119.
            mCountDownTimer = new CountDownTimer(1000 * 120, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button stays disabled for the whole countdown, which blocks a second
                    // send.
                    mEtRegisterVerifySend.setEnabled(false);
                    mEtRegisterVerifySend.setBackgroundResource(R.color.ixreria_color_dark_gray);
                    mEtRegisterVerifySend.setTextColor(Color.WHITE);
                    String verifyCode = "重新发送(" + millisUntilFinished / 1000 + "秒)";
                    mEtRegisterVerifySend.setText(verifyCode);
                    mEtRegisterVerifySend.setTextSize(TypedValue.COMPLEX_UNIT_PX, tempTextSize);
                }

                @Override
                public void onFinish() {
                    mEtRegisterVerifySend.setEnabled(true);
                    mEtRegisterVerifySend.setBackgroundResource(R.color.white);
                    mEtRegisterVerifySend.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
                    // setTextSize(float) takes scaled pixels, unlike the pixel size used during
                    // the ticks.
                    mEtRegisterVerifySend.setTextSize(15f);
                    mEtRegisterVerifySend.setText("重新发送");
                }
            }.start();
        }
    }

    private AMNetworkProcessor<AMBasePlusDto> verifyCodeProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto obj) {
            super.onPostProcess(obj);
            // A null result is shown as a network error, but the countdown keeps running in that
            // case.
            if (obj == null) {
                AMToast.show(RegisterVerifyPhoneActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
            } else {
                String msg = obj.getMsg();
                String code = obj.getCode();
                // On a non-success code, showMsg stops the countdown and re-enables sending. On
                // success nothing changes and the countdown runs on.
                if (!code.equals(AMConstant.AMResponseType.SUCCESS)) {
                    showMsg(msg);
                }
            }
        }
    };

    private void showMsg(String msg) {
        // With an empty message nothing happens, so the countdown continues and the button stays
        // locked.
        if (!TextUtils.isEmpty(msg)) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            AMToast.show(this, msg, Toast.LENGTH_SHORT);
            // Restores the same idle look that onFinish sets, so the user can resend at once.
            mEtRegisterVerifySend.setEnabled(true);
            mEtRegisterVerifySend.setBackgroundResource(R.color.white);
            mEtRegisterVerifySend.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
            mEtRegisterVerifySend.setTextSize(15f);
            mEtRegisterVerifySend.setText("重新发送");
        }

    }


    private void showAgreements() {
        Intent intent = new Intent(this, AgreementActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
