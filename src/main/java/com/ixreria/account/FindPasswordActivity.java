/*
 * Lets a user reset a forgotten password using a phone number, an SMS code and a new password. The
 * SMS button is enabled only while the phone field holds a number that AMVerification accepts.
 * Pressing it starts a 120-second countdown on the button and requests a code, and mHandler
 * reports the result. The confirm button checks all inputs and, if they pass, sends
 * retrieveLoginPassword; mFindPasswordHandler turns the reply into a toast and, on success, closes
 * the activity. Each handler reads its result from the request field assigned last, so every send
 * must set that field before the reply arrives.
 */
package com.ixreria.account;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ixreria.dto.AMSMSVerifyDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity implements TextWatcher,View.OnClickListener{

    @InjectView(R.id.et_findpassword_phone)
    EditText mEtFindpasswordPhone;
    @InjectView(R.id.et_findpassword_password)
    EditText mEtFindpasswordPassword;
    @InjectView(R.id.et_sms_verify)
    EditText mEtSmsVerify;
    @InjectView(R.id.tv_sms_verify)
    Button mTvSmsVerify;
    @InjectView(R.id.tv_findpassword_confirm)
    Button mTvFindpasswordConfirm;

    private String mToken;
    private String mSMSVerify;

    private AMSMSVerifyDto mSMSVerifyDto;
    private AMHttpRequest<AMSMSVerifyDto> mSMSVerifyRequest;

    private AMBaseDto mFindPasswordDto;
    private AMHttpRequest<AMBaseDto> mFindPasswordRequest;
    private String mFindMobile;
    private String mFindPassword;

    private CountDownTimer mCountDownTimer;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        setTitle("找回密码");
        initViewListener();
    }

    public void initViewListener() {
        mEtFindpasswordPhone.addTextChangedListener(this);
        mTvFindpasswordConfirm.setOnClickListener(this);
        mTvSmsVerify.setOnClickListener(this);
    }
    /**
     * Checks the trimmed phone number first; for a valid number it starts the countdown and only
     * then queues the vcode request, so the button is locked even if the request fails.
     */
    public void sendVerifyCode(){
        try {
            final String mobile = mEtFindpasswordPhone.getText().toString().trim();
            if(!AMVerification.isMobileNO(mobile)) {
                AMToast.show(this, getString(com.ixreria.amieepublic.R.string.mobileNO_format_error),
                        Toast.LENGTH_SHORT);
            }else{
                // The text size is measured once from a sample countdown label and reused on every
                // tick.
                final int maxTextSize = Utils.getCorrectTextSize("重新发送（100秒）",mTvSmsVerify);
                // 120000 ms in all, with a tick every 1000 ms; seconds are shown by integer
                // division, so 119600 ms left reads as 119.
                mCountDownTimer = new CountDownTimer(120000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Disabling on every tick keeps the button locked: afterTextChanged can
                        // re-enable it when the phone text changes, and the next tick disables it
                        // again.
                        mTvSmsVerify.setEnabled(false);
                        mTvSmsVerify.setBackgroundResource(R.color.ixreria_color_dark_gray);
                        mTvSmsVerify.setTextColor(Color.WHITE);
                        String mTime = "重新发送" +  "("+millisUntilFinished/1000+"秒)";
                        mTvSmsVerify.setText(mTime);
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so maxTextSize is applied as
                        // pixels.
                        mTvSmsVerify.setTextSize(0, maxTextSize);
                    }

                    @Override
                    public void onFinish() {
                        mTvSmsVerify.setEnabled(true);
                        mTvSmsVerify.setBackgroundResource(R.color.white);
                        mTvSmsVerify.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
                        // The one-argument setTextSize uses sp, which restores a 15sp label after
                        // the pixel sizes set during the countdown.
                        mTvSmsVerify.setTextSize(15.0f);
                        mTvSmsVerify.setText("重新发送");
                    }
                }.start();
                Map<String,String> params = new HashMap<String,String>();
                params.put("loginMobile", mobile);
                String url = "https://api.service.example/app/rest/sms/vcode";
                url = AMUrl.appendParams(FindPasswordActivity.this, url, params);
                mSMSVerifyRequest = new AMHttpRequest<AMSMSVerifyDto>(FindPasswordActivity.this, url,AMSMSVerifyDto.class
                        ,mHandler);
                addRequest(mSMSVerifyRequest);
            }
        }catch (Exception e){
        }
    }

    /**
     * Handles the vcode outcome; any what other than 1 is reported with the send-failure string,
     * whatever the request's result.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1){
                //成功，解析数据
                mSMSVerifyDto = mSMSVerifyRequest.getResult();
                // A null result gets no toast at all; code "0" counts as sent, and any other code
                // shows the server's message.
                if(mSMSVerifyDto != null){
                    if(mSMSVerifyDto.getCode().equals("0")) {
                        AMSMSVerifyDto.AMSMSVerifyData data = mSMSVerifyDto.getData();
                        // A success reply must carry a data object, because toString() is called
                        // on it here.
                        System.out.println("data = " + data.toString());
                        AMToast.show(FindPasswordActivity.this, R.string.sms_verify_send_success,
                                Toast.LENGTH_SHORT);
                    }else{
                        String message = mSMSVerifyDto.getMsg();
                        AMToast.show(FindPasswordActivity.this,message,Toast.LENGTH_SHORT);
                    }

                }
            }else{
                //发生错误
                AMToast.show(FindPasswordActivity.this, R.string.sms_verify_send_fail,Toast.LENGTH_SHORT);
            }
        };
    };

    /**
     * Handles the retrieveLoginPassword outcome the same way: code "0" shows success and finishes
     * the activity, another code shows the server message, a null result shows nothing, and what
     * other than 1 shows the failure string.
     */
    private Handler mFindPasswordHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1){
                //成功，解析数据
                mFindPasswordDto = mFindPasswordRequest.getResult();
                if(mFindPasswordDto != null){
                    if(mFindPasswordDto.getCode().equals("0")){
                        AMToast.show(FindPasswordActivity.this,R.string.find_password_success,
                                Toast.LENGTH_SHORT);
                        finish();
                    }else{
                        String messag = mFindPasswordDto.getMsg();
                        AMToast.show(FindPasswordActivity.this,messag,Toast.LENGTH_SHORT);
                    }
                }
            }else{
                AMToast.show(FindPasswordActivity.this,R.string.find_password_fail,Toast.LENGTH_SHORT);
            }
        };
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = s.toString();
        // Only the phone field has this watcher, so the SMS button follows just the phone text;
        // setFocusable(false) keeps the newly enabled button from taking focus.
        if (!TextUtils.isEmpty(mobile) && AMVerification.isMobileNO(mobile)) {
            mTvSmsVerify.setEnabled(true);
            mTvSmsVerify.setFocusable(false);
        } else {
            mTvSmsVerify.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
            // Dispatches by view id; both buttons share this listener through initViewListener.
            switch (v.getId()){
                case R.id.tv_sms_verify:
                    sendVerifyCode();
                    break;
                case R.id.tv_findpassword_confirm:
                    doBindphone();
                    break;
                default:
                    break;
            }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty phone, empty SMS code,
     * phone format, then password length, each with its own toast.
     */
    private void doBindphone(){
        try {
            mFindMobile = mEtFindpasswordPhone.getText().toString().trim();
            // Password and code are trimmed, so leading or trailing spaces are not part of what is
            // checked or sent.
            mFindPassword = mEtFindpasswordPassword.getText().toString().trim();
            mSMSVerify = mEtSmsVerify.getText().toString().trim();
            if (TextUtils.isEmpty(mFindMobile)) {
                mEtFindpasswordPhone.setFocusable(true);
                AMToast.show(this, R.string.register_username_empty, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(mSMSVerify)) {
                mEtSmsVerify.setFocusable(true);
                AMToast.show(this, R.string.register_verify_empty, Toast.LENGTH_SHORT);
            } else if (!AMVerification.isMobileNO(mFindMobile)) {
                mEtFindpasswordPhone.setFocusable(true);
                AMToast.show(this, R.string.mobileNO_format_error, Toast.LENGTH_SHORT);
            } else if (!AMVerification.isPasswordLen(mFindPassword)) {
                mEtFindpasswordPassword.setFocusable(true);
                AMToast.show(this, getString(R.string.password_format_error), Toast.LENGTH_SHORT);
            } else {
                mToken = UserSP.getInstance().getToken();
                Map<String, String> params = new HashMap<String, String>();
                params.put("loginMobile", mFindMobile);
                // The new password is sent only after passing through AMMD5.getMD5, never as
                // typed; the SMS code is sent as entered.
                params.put("loginPassword", AMMD5.getMD5(mFindPassword));
                params.put("vcode", mSMSVerify);
                String url = "https://api.service.example/app/rest/sys/auth/user/retrieveLoginPassword";
                url = AMUrl.appendParams(FindPasswordActivity.this, url, params);
                mFindPasswordRequest = new AMHttpRequest<AMBaseDto>(FindPasswordActivity.this, url, AMBaseDto.class
                        , mFindPasswordHandler);
                // The request is stored in mFindPasswordRequest before queueing, because
                // mFindPasswordHandler reads its result from that field.
                addRequest(mFindPasswordRequest);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
