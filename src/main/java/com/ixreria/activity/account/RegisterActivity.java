/*
 * Second registration step: the phone number and SMS code arrive as extras, the user picks a
 * password, and the account is created on the server. doRegister checks the password locally,
 * hashes it with MD5 and sends it with the phone number, the code and device data. regProcessor
 * accepts either code "140" or the success code. On success it stores the token and user, logs
 * into the chat service on a background thread, opens ImproveUserInfoActivity, sets RESULT_OK and
 * finishes, then sends a one-time app-info report. The reply to that report marks the install as
 * reported, so later registrations skip it.
 */
package com.ixreria.activity.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.AMSMSVerifyDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.Utils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = RegisterActivity.class.getName();
    private EditText et_password;
    private Button bt_register;

    public static final String PARAM_VERIFY_CODE = "PARAM_VERIFY_CODE";
    public static final String PARAM_USERNAME = "PARAM_USERNAME";

    private AMHttpRequest<AMBasePlusDto<RegisterDto>> mRegisterRequest;
    private EditText et_password_confirm;
    private String mPassword;
    private String mUsername;
    /**
     * The SMS code was checked on an earlier screen and is forwarded unchanged as vcode.
     */
    private String mSMSVerify;
    private AMHttpRequest<AMSMSVerifyDto> mAMSMSVerifyRequest;
    private String mIMUsername;
    private String mIMPassword;
    private String mToken;
    private AMSMSVerifyDto mSMSVerifyDto;
    private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);
    /**
     * Data part of the latest registration reply. loginIM and sendData both read it, so they must
     * run only after regProcessor has set it.
     */
    private RegisterDto mAMRegisterDto;

    /**
     * Both extras are required. An empty value throws at once, so the server is never asked to
     * register without a phone number or a code.
     */
    @Override
    public void initData() {
        mUsername = getIntent().getStringExtra(PARAM_USERNAME);
        if (TextUtils.isEmpty(mUsername))
            throw new RuntimeException(
                    "You must pass **PARAM_USERNAME** to this class!!!");
        mSMSVerify = getIntent().getStringExtra(PARAM_VERIFY_CODE);
        if (TextUtils.isEmpty(mSMSVerify)) {
            throw new RuntimeException(
                    "You must pass **PARAM_VERIFY_CODE** to this class!!!");
        }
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
    public int setContentViewResId() {
        return R.layout.activity_register_input_password;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register_button:
                // The analytics event fires on every tap, before validation, so it counts attempts
                // rather than successes.
                mAnalyticsUtils.onEvent1("registerSubmite");
                doRegister();
                break;

            default:
                break;
        }

    }

    /**
     * The length check runs before the match check, so the user sees the format error first;
     * either failure returns after a toast. Both fields are trimmed, so surrounding spaces are
     * neither checked nor sent. Any exception while building the request is printed and swallowed,
     * and the screen stays as it is.
     */
    private void doRegister() {
        try {
            // 获取
            mPassword = et_password.getText().toString().trim();
            String passwordConfirm = et_password_confirm.getText().toString().trim();

            //判断密码格式
            if (!AMVerification.isPasswordLen(mPassword)) {
                et_password.setFocusable(true);
                AMToast.show(this, getString(R.string.password_format_error), Toast.LENGTH_SHORT);
                return;
            }

            if (!mPassword.equals(passwordConfirm)) {
                AMToast.show(this, "输入密码不一致",
                        Toast.LENGTH_SHORT);
                return;
            }


            Map<String, String> params = new HashMap<>();
            // 设置参数
            params.put("loginMobile", mUsername);
            // 密码MD5后再传
            params.put("loginPassword", AMMD5.getMD5(mPassword));
            // Only the MD5 digest of the password is sent, never the typed text.
            params.put("vcode",mSMSVerify);
            params.put("deviceToken", Utils.getDeviceId(this));
            params.put("deviceType", AMConstant.DEVICE_TYPE);

            mRegisterRequest = AMHttpRequest
                    .withErrorCodeAndProgressProcessor(this, AMUrl.appendParams(this, AMUrl.Register_URL, params),
                            new TypeToken<AMBasePlusDto<RegisterDto>>() {
                            }.getType(), regProcessor, "reg");
            addRequest(mRegisterRequest);

        } catch (Exception e) {
            System.out.println("register error :"+e.getMessage());
        }

    }

    /**
     * 登录环信
     */
    private void loginIM() {
        // The IM username is lowercased before login. Login runs on a new thread, and both
        // outcomes are only logged, so a failed IM login does not stop registration.
        mIMUsername = mAMRegisterDto.getUser().getImUsername().toLowerCase();
        mIMPassword = mAMRegisterDto.getUser().getImPassword();
        new Thread(new Runnable() {
            public void run() {
                EMChatManager.getInstance().login(mIMUsername, mIMPassword,
                        new EMCallBack() {// 回调
                            @Override
                            public void onSuccess() {
                                AMLog.e("login im success");
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                AMLog.e("login im error:" + message);
                            }
                        });
            }
        }).start();
    }

    /**
     * Does nothing when no registration data is held. Otherwise it saves the token to the
     * application and the user and reply code to UserSP, and code "140" also sets the
     * edit-user-info flag. It then opens the profile screen and finishes this one with RESULT_OK
     * and the incoming intent.
     */
    private void sendData(String code) {
        if (mAMRegisterDto != null) {
            // 保存token到ClientApplication
            String token  = mAMRegisterDto.getToken();
            ClientApplication.app.setToken(token);

            UserDto user = mAMRegisterDto.getUser();
            UserSP.getInstance().setUserInfo(user);
            UserSP.getInstance().setCode(code);

            if (code.equals("140")) {
                UserSP.getInstance().setCode(code);
                UserSP.getInstance().setEditUserInfo(true);
            }

            startActivityForResult(new Intent(mContext, ImproveUserInfoActivity.class), AMConstant.AMActivityResultCode.REQUEST_CODE_IMPROVE_USER_INFO);

            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * 注册异步处理
     */
    private AMNetworkProcessor<AMBasePlusDto<RegisterDto>> regProcessor = new AMNetworkProcessor<AMBasePlusDto<RegisterDto>>() {
        // A null reply, or one with no data, shows "系统异常". A reply with data but any other code
        // shows the server's message. On success the order matters: loginIM and sendData both read
        // mAMRegisterDto, and the report is queued after sendData has called finish.
        @Override

        public void onPostProcess(AMBasePlusDto<RegisterDto> dto) {
            super.onPostProcess(dto);
            if (dto == null) {
                toShowToast("系统异常");
                return;
            }
            mAMRegisterDto = dto.getData();
            if (mAMRegisterDto != null) {
                String code = dto.getCode();
                if (TextUtils.equals(code, "140") || TextUtils.equals(code, AMConstant.AMResponseType.SUCCESS)) {
                    mToken = mAMRegisterDto.getToken();
                    // 事件统计
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    // The empty-string prefix turns the login mobile into a String, and a null
                    // value becomes "null".
                    hashMap.put("accountNumber", ""+mAMRegisterDto.getUser().getLoginMobile());
                    mAnalyticsUtils.onEvent("registerSuccess", hashMap);
                    AMToast.show(RegisterActivity.this,R.string.register_success, Toast.LENGTH_SHORT);
                    // Stores the phone number that came in the intent, not the one in the reply.
                    UserSP.getInstance().setBindPhone(mUsername);
                    loginIM();
                    sendData(code);
                    submitAppInfo();
                } else {
                    String msg = dto.getMsg();
                    AMToast.show(RegisterActivity.this, msg, Toast.LENGTH_SHORT);
                }

            } else {
                toShowToast("系统异常");
            }
        }
    };

    /**
     * 注册成功后提交APP信息
     */
    private void submitAppInfo() {
        // The report is sent once per install. processor sets the flag only when the report
        // succeeds, so a failed report is tried again after the next registration.
        if (!UserSP.getInstance().isRegisterSuccess()) {
            try {
                // The channel comes from the app's manifest meta-data. A NameNotFoundException
                // lands in the catch, and then no report is sent.
                String channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
                DisplayMetrics dm = AndroidUtils.getDisplayMetrics(this);
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("IMEI", AndroidUtils.getDeviceId(this));
                stringMap.put("AAID", "unknow");
                stringMap.put("plateform", "1");  // 设备类型 1:android
                stringMap.put("model", "");
                // A 1080 by 1920 display, for example, is sent as "1080x1920".
                stringMap.put("screenResolution", dm.widthPixels + "x" + dm.heightPixels);
                stringMap.put("channel", channel);
                stringMap.put("systemVersion", AndroidUtils.getPlatformNum()); // 系统版本号
                stringMap.put("pageName", "register");
                stringMap.put("action", "registerSuccess");
                stringMap.put("orgId", "");
                stringMap.put("productId", "");
                stringMap.put("productCategoryId", "");
                stringMap.put("postId", "");
                stringMap.put("postCategoryId", "");

                AMHttpRequest<AMBasePlusDto<AMBaseDto>> infoRequest = AMHttpRequest
                        .withErrorCodeAndProgressProcessor(this, AMUrl.appendParams(this, AMUrl.APP_INFO_SUBMIT, stringMap),
                                new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                                }.getType(), processor, "app_info");
                addRequest(infoRequest);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the report as done only on the success code; any other reply leaves the flag clear.
     */
    private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> processor = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<AMBaseDto> dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    UserSP.getInstance().registerSuccess();
                    AMLog.e("appdev", "error msg : " + dto.getMsg());
                }
            }
        }
    };

}
