/*
 * Lets a user attach a mobile number to their account. Typing a number turns the SMS code button
 * on or off. The SMS view's action requests a code for the entered number. The bind button checks
 * the phone, password and code, then sends them with the stored token. Each request is an
 * AMHttpRequest that reports back through its own Handler, and that handler reads the result from
 * the matching request field, so the field must still hold the request that posted the message. A
 * result code of "0" counts as success; after a successful bind the number is saved to UserSP and
 * the screen closes.
 */
package com.ixreria.account;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMSMSVerifyDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.widget.SMSVerifyView;

import java.util.HashMap;
import java.util.Map;

/**
 * BindphoneActivity.java<BR>
 */
public class BindphoneActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private static final String TAG = BindphoneActivity.class.getName();
    /**
     * 手机号码输入
     */
    @InjectView(R.id.et_bindphone_phone)
    EditText mEtBindphonePhone;

    /**
     * Password typed on this screen; it is checked with the phone by AMVerification.isLRInputValid
     * and sent only as an MD5 hash.
     */
    @InjectView(R.id.et_bindphone_password)
    EditText mEtRegisterPassword;

    @InjectView(R.id.et_sms_verify)
    EditText mEtSmsVerify;

    @InjectView(R.id.tv_sms_verify)
    TextView mTvSmsVerify;

    @InjectView(R.id.layout_sms_verify)
    LinearLayout mLayoutSmsVerify;

    @InjectView(R.id.ly_apply_auth)
    LinearLayout mLoginInputLayout;

    @InjectView(R.id.tv_bindphone_bind)
    TextView mTvBindphoneBind;

    @InjectView(R.id.tv_bindphone_jump)
    TextView mTvBindphoneJump;

    @InjectView(R.id.actionbar)
    AMActionBar mActionBar;

    /**
     * 请求管理
     */
    private AMHttpRequest<AMBaseDto> mBindphoneRequest;

    /**
     * 绑定返回
     */
    private AMBaseDto mBindphoneDto;

    /**
     * 请求管理
     */
    private AMHttpRequest<AMSMSVerifyDto> mSMSVerifyRequest;

    /**
     * 短信验证返回
     */
    private AMSMSVerifyDto mSMSVerifyDto;

    /**
     * 手机号码
     */
    private String mBindphone;

    /**
     * 密码
     */
    private String mPassword;

    /**
     * 短信验证码
     */
    private String mSMSVerify;

    /**
     * 认证界面
     */
    private SMSVerifyView mSMSVerifyView;

    /**
     * Token
     */
    private String mToken;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initView() {
        // Fills the @InjectView fields; initViewListener dereferences them, so injection has to
        // happen before listeners are attached.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        // The SMS view is looked up by hand rather than injected, and must be non-null before
        // initViewListener registers its action listener.
        mSMSVerifyView = (SMSVerifyView) findViewById(R.id.layout_bindphone_sms_verify);

        mActionBar.setTitle(R.string.bindphone_bind);
        mActionBar.setBack(this);

        initViewListener();
    }

    public void initViewListener() {
        // The activity watches only the phone field, so afterTextChanged always receives the phone
        // text.
        mEtBindphonePhone.addTextChangedListener(this);
        mTvBindphoneBind.setOnClickListener(this);
        mTvBindphoneJump.setOnClickListener(this);
        mSMSVerifyView.setOnActionListener(mActionListener);
    }

    /**
     * 事件管理
     *
     * @param v View类
     */
    @Override
    public void onClick(View v) {
        // Any other view id is ignored; the skip action closes the screen without binding
        // anything.
        switch (v.getId()) {
            case R.id.tv_bindphone_bind:
                doBindphone();
                break;
            case R.id.tv_bindphone_jump:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 倒计时管理
     */
    private SMSVerifyView.OnActionListener mActionListener = new SMSVerifyView.OnActionListener() {

        @Override
        public void onAction() {
            // The trimmed number is validated again here, and an invalid number silently sends
            // nothing.
            try {
                String mobile = mEtBindphonePhone.getText().toString().trim();
                boolean validMobile = AMVerification.isMobileNO(mobile);
                if (validMobile) {
                    Map<String, String> postParams = new HashMap<String, String>();
                    postParams.put(AccountProtocol.LOGIN_MOBILE, mobile);

                    String url = AMUrl.appendParams(BindphoneActivity.this,
                            "https://api.service.example/ixreria/rest/sms/vcode", postParams);

                    // Replaces any earlier SMS request, so mHandler always reads the most recently
                    // created one.
                    mSMSVerifyRequest = new AMHttpRequest<>(
                            BindphoneActivity.this,
                            url,
                            AMSMSVerifyDto.class,
                            mHandler);

                    mSMSVerifyRequest.add();
                }
            } catch (Exception e) {
                // Errors while building or queuing the request are only logged, with no message to
                // the user.
                AMLog.e(TAG, "Bindphone request error:" + e.getMessage());
            }
        }

    };

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 means a response arrived; any other value shows the generic send-failure
            // toast, while a null result shows nothing at all.
            if (msg.what == 1) {
                mSMSVerifyDto = mSMSVerifyRequest.getResult();

                if (mSMSVerifyDto != null) {
                    if (mSMSVerifyDto.getCode().equals("0")) {

                        AMSMSVerifyDto.AMSMSVerifyData data = mSMSVerifyDto.getData();
                        System.out.println("data = " + data.toString());
                        // The countdown in the SMS view starts only after the server accepted the
                        // request, so a rejected request leaves the button usable.
                        mSMSVerifyView.setVerifyLoop(true);
                        AMToast.show(BindphoneActivity.this, R.string.sms_verify_send_success, 0);

                    } else {

                        String message = mSMSVerifyDto.getMsg();
                        AMToast.show(BindphoneActivity.this, message, 0);

                    }
                }
            } else {
                AMToast.show(BindphoneActivity.this, R.string.sms_verify_send_fail, 0);
            }
        }

    };

    private void doBindphone() {
        try {
            // This checks raw lengths, so a field holding only spaces passes here and becomes
            // empty after the trim below.
            if (mEtBindphonePhone.length() == 0 || mEtRegisterPassword.length() == 0 || mEtSmsVerify.length() == 0) {
                AMToast.show(this, R.string.bindphone_empty_warning, 0);
            } else {
                mBindphone = mEtBindphonePhone.getText().toString().trim();
                mPassword = mEtRegisterPassword.getText().toString().trim();
                mSMSVerify = mEtSmsVerify.getText().toString().trim();

                // If this check fails nothing is sent; any feedback is left to AMVerification,
                // which is given the context.
                boolean isLRInputValid = AMVerification.isLRInputValid(BindphoneActivity.this, mBindphone, mPassword);
                if (isLRInputValid) {
                    mToken = UserSP.getInstance().getToken();
                    Map<String, String> postParams = new HashMap<String, String>();
                    postParams.put(AccountProtocol.LOGIN_MOBILE, mBindphone);
                    // The password leaves the device only as its MD5 hash, while the code is sent
                    // trimmed and the token identifies the current session.
                    postParams.put(AccountProtocol.LOGIN_PASSWORD, AMMD5.getMD5(mPassword));
                    postParams.put(AccountProtocol.VCODE, mSMSVerify);
                    postParams.put(AccountProtocol.TOKEN, mToken);

                    String url = AMUrl.appendParams(BindphoneActivity.this,
                            "https://api.service.example/ixreria/rest/sys/auth/user/boundMobile", postParams);

                    mBindphoneRequest = new AMHttpRequest<>(
                            BindphoneActivity.this, url, AMBaseDto.class, mBindphoneHandler);
                    mBindphoneRequest.add();

                }
            }
        } catch (Exception e) {
            // Failures while building the request are only printed; the user sees no toast.
            e.printStackTrace();
        }

    }

    private Handler mBindphoneHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                // mBindphone still holds the number captured in doBindphone, which is what
                // saveData stores.
                mBindphoneDto = mBindphoneRequest.getResult();

                if (mBindphoneDto != null) {

                    if (mBindphoneDto.getCode().equals("0")) {
                        AMToast.show(BindphoneActivity.this, R.string.bindphone_success, 0);

                        // The number is stored before finish so it is already saved when the
                        // screen closes.
                        saveData();

                        finish();

                    } else {
                        String message = mBindphoneDto.getMsg();
                        AMToast.show(BindphoneActivity.this, message, 0);
                    }
                }
            } else {
                AMToast.show(BindphoneActivity.this, R.string.bindphone_fail, 0);
            }
        }

    };

    private void smsVerify() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike onAction this text is not trimmed, so leading or trailing spaces can keep the
        // button disabled.
        String mobile = s.toString();

        if (mobile.length() > 0) {
            boolean validMobile = AMVerification.isMobileNO(mobile);
            if (validMobile) {
                mTvSmsVerify.setEnabled(true);
                mTvSmsVerify.setFocusable(false);
            } else {
                mTvSmsVerify.setEnabled(false);
            }
        } else {
            // An empty field always disables the code button.
            mTvSmsVerify.setEnabled(false);
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Stores the number captured when the bind was sent, not whatever the field holds now.
        UserSP.getInstance().setBindPhone(mBindphone);
    }

}
