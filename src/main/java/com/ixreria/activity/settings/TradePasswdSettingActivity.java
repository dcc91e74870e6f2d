/*
 * Sets (type 0), changes (type 1) or resets a forgotten (type 2) trade password on one screen,
 * with the mode read from the "type" intent extra and only the matching panel shown. Each submit
 * button runs a verify method that checks the fields in a fixed order and toasts the first
 * failure. It then builds a map with MD5-hashed passwords and the session token, appends it to
 * TRADE_SETTING_V2 and queues the request with tradeSettingProcess. Setting and reset need an SMS
 * code from getCode, which also starts a resend countdown on the current mode's button. The reset
 * flow steps through a ViewFlipper: phone, code and ID are checked before it advances.
 */
package com.ixreria.activity.settings;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.ixreria.utils.CipherUtils;
import com.ixreria.utils.IdCardValidator;
import com.ixreria.utils.RegexUtil;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易密码设定
 */
public class TradePasswdSettingActivity extends BaseActivity {
    @ViewInject(R.id.trade_setting)
    private View tradeSetting;
    @ViewInject(R.id.trade_setting_name_edit)
    private EditText tradeSettingPasswd;
    @ViewInject(R.id.trade_setting_confirm_edit)
    private EditText tradeSettingConfirmPasswd;
    @ViewInject(R.id.trade_setting_phone)
    private TextView tradeSettingPhone;
    @ViewInject(R.id.trade_setting_code)
    private EditText tradeSettingCode;
    @ViewInject(R.id.trade_setting_get_code)
    private Button tradeSettingGetCode;

    @ViewInject(R.id.trade_modify)
    private View tradeModify;
    @ViewInject(R.id.trade_modify_old_edit)
    private EditText tradeModifyOld;
    @ViewInject(R.id.trade_modify_new_edit)
    private EditText tradeModifyNew;
    @ViewInject(R.id.trade_modify_confirm_edit)
    private EditText tradeModifyConfirmPasswd;

    @ViewInject(R.id.trade_forget)
    private ViewFlipper tradeForget;
    @ViewInject(R.id.trade_forget_phone)
    private EditText tfPhoneEdit;
    @ViewInject(R.id.trade_forget_code_edit)
    private EditText tfCodeEdit;
    @ViewInject(R.id.trade_forget_id_edit)
    private EditText tfIdEdit;
    @ViewInject(R.id.trade_forget_new_edit)
    private EditText tfNewEdit;
    @ViewInject(R.id.trade_forget_confirm_edit)
    private EditText tfConfirmEdit;
    @ViewInject(R.id.trade_forget_submit)
    private Button tfSubmit;
    @ViewInject(R.id.trade_forget_code_btn)
    private Button tfCodeBtn;
    @ViewInject(R.id.trade_forget_next)
    private Button tfNext;

    @ViewInject(R.id.trade_setting_submit)
    private Button tradeSettingSubmit;
    @ViewInject(R.id.trade_modify_submit)
    private Button tradeModifySubmit;

    /**
     * Bound phone read once in initView. Requests use this unmasked value, never the text of the
     * phone fields, and each user of it checks it again because it may be empty.
     */
    private String phoneNumber;
    /**
     * Replaced by a new timer on every getCode call.
     */
    private CountDownTimer mCountDownTimer;

    // 2 : 忘记交易密码 1：修改交易密码 0：设置交易密码
    private int type;


    @Override
    public int setContentViewResId() {
        return R.layout.trade_passwd_setting_layout;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, so the screen opens in set mode; a value outside 0-2
        // changes no panel visibility and sets no title here.
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            setTitle("设置交易密码");
            tradeSetting.setVisibility(View.VISIBLE);
            tradeModify.setVisibility(View.GONE);
            tradeForget.setVisibility(View.GONE);
        } else if (type == 1) {
            setTitle("修改交易密码");
            tradeSetting.setVisibility(View.GONE);
            tradeModify.setVisibility(View.VISIBLE);
            tradeForget.setVisibility(View.GONE);
        } else if (type == 2) {
            setTitle("忘记交易密码");
            tradeSetting.setVisibility(View.GONE);
            tradeModify.setVisibility(View.GONE);
            tradeForget.setVisibility(View.VISIBLE);
        }

        phoneNumber = UserSP.getInstance().getBindPhone();
        // An empty or malformed bound phone only raises a toast; the screen stays open, and
        // getCode and tradeForgetNext reject the empty case again later.
        if (TextUtils.isEmpty(phoneNumber) || !RegexUtil.isCellPhone(phoneNumber)) {
            toShowToast("你还未绑定手机号");
        } else {
            // Keeps the first three and everything from index 7, e.g. 13812345678 is shown as
            // 138****5678.
            String phone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
            tfPhoneEdit.setText(phone);
            tradeSettingPhone.setText(phone);
        }
        // The masked text is display-only, so these fields are locked.
        tfPhoneEdit.setEnabled(false);
        tradeSettingPhone.setEnabled(false);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.trade_setting_get_code, R.id.trade_setting_submit, R.id.trade_forget_submit,
            R.id.trade_modify_submit, R.id.trade_forget_next, R.id.trade_forget_code_btn})
    private void onClick(View v) {
        // Both code buttons go to the same getCode, which uses type to decide the useFlag and
        // which button the countdown drives.
        switch (v.getId()) {
            case R.id.trade_setting_submit:
                verifySettingInfo();
                break;
            case R.id.trade_modify_submit:
                verifyModifyInfo();
                break;
            case R.id.trade_setting_get_code:
                getCode();
                break;
            case R.id.trade_forget_code_btn:
                getCode();
                break;
            case R.id.trade_forget_next:
                tradeForgetNext();
                break;
            case R.id.trade_forget_submit:
                verifyForgetInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Gate for leaving the first reset page: the phone is checked first, then that some code was
     * typed (it is not checked with the server here), then the ID number through IdCardValidator,
     * and only then does the flipper advance.
     */
    private void tradeForgetNext() {
        if (TextUtils.isEmpty(phoneNumber)) {
            toShowToast("手机号码不能为空");
            return;
        } else if (!RegexUtil.isCellPhone(phoneNumber)) {
            toShowToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(tfCodeEdit.getText().toString().trim())) {
            toShowToast("请输入验证码");
            return;
        }
        String id = tfIdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            toShowToast("请输入身份证号码");
            return;
        } else if (!IdCardValidator.getInstance().isValidStr(id)) {
            toShowToast("身份证号码格式不正确");
            return;
        }

        next();
    }

    /**
     * The old password only has to be non-empty; the new one must be 6-16 characters after
     * trimming (e.g. "12345" is rejected) and must equal the confirmation exactly.
     */
    private void verifyModifyInfo() {
        String oldTradePasswd = tradeModifyOld.getText().toString().trim();
        if (TextUtils.isEmpty(oldTradePasswd)) {
            toShowToast("请输入旧的交易密码");
            return;
        }

        String newTradePasswd = tradeModifyNew.getText().toString().trim();
        if (TextUtils.isEmpty(newTradePasswd)) {
            toShowToast("请输入新的密码");
            return;
        } else {
            int num = newTradePasswd.length();
            if (num < 6 || num > 16) {
                toShowToast("交易密码在6-16位之间");
                return;
            }
        }

        String confirmPwd = tradeModifyConfirmPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            toShowToast("请确认新的密码");
            return;
        }

        if (!TextUtils.equals(newTradePasswd, confirmPwd)) {
            toShowToast("两次密码输入不一致，请检查");
            return;
        }

        submitTradeModify(oldTradePasswd, newTradePasswd);
    }

    /**
     * Sends type "12" with no SMS code, the new password as "password" and the old one as
     * "origin", both MD5-hashed. The reply goes to tradeSettingProcess, which chooses its toast
     * from type.
     */
    private void submitTradeModify(String oldTradePasswd, String tradePasswd) {
        Map<String, String> map = new HashMap<>();
        map.put("password", CipherUtils.md5(tradePasswd));
        map.put("token", ClientApplication.app.getToken());
        map.put("type", "12");
        map.put("origin", CipherUtils.md5(oldTradePasswd));

        String url = AMUrl.appendParams(mContext, AMUrl.TRADE_SETTING_V2, map);

        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                }.getType(), tradeSettingProcess, getTag()));
    }

    /**
     * Checks run in order (password, length, confirmation, match, then code), so the user sees
     * only the first problem.
     */
    private void verifySettingInfo() {
        String tradePasswd = tradeSettingPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(tradePasswd)) {
            toShowToast("请输入您的交易密码");
            return;
        } else {
            int num = tradePasswd.length();
            if (num < 6 || num > 16) {
                toShowToast("交易密码在6-16位之间");
                return;
            }
        }

        String confirmPwd = tradeSettingConfirmPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            toShowToast("请确认您的交易密码");
            return;
        }

        if (!TextUtils.equals(tradePasswd, confirmPwd)) {
            toShowToast("两次密码输入不一致，请检查");
            return;
        }

        String code = tradeSettingCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toShowToast("请输入验证码");
            return;
        }

        submitTradeSetting(tradePasswd, code);
    }

    /**
     * Shared by set and reset. type selects the server code: 13 set, 12 change, 11 reset. Reset
     * also sends the ID number as "certno".
     */
    private void submitTradeSetting(String tradePasswd, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("password", CipherUtils.md5(tradePasswd));
        map.put("token", ClientApplication.app.getToken());
        map.put("code", code);

        if (type == 0) {
            map.put("type", "13");
        } else if (type == 1) {
            map.put("type", "12");
        } else if (type == 2) {
            map.put("type", "11");
            String certno = tfIdEdit.getText().toString().trim();
            // Returns before any request is queued, so an empty ID number produces only this
            // toast.
            if (TextUtils.isEmpty(certno)) {
                toShowToast("请输入您的身份证号码");
                return;
            }
            map.put("certno", certno);
        }

        String url = AMUrl.appendParams(mContext, AMUrl.TRADE_SETTING_V2, map);

        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                }.getType(), tradeSettingProcess, getTag()));
    }

    /**
     * Same password rules as set mode. The SMS code is taken straight from tfCodeEdit, which
     * tradeForgetNext required to be non-empty before the flipper advanced.
     */
    private void verifyForgetInfo() {
        String tradePasswd = tfNewEdit.getText().toString().trim();
        if (TextUtils.isEmpty(tradePasswd)) {
            toShowToast("请输入您的交易密码");
            return;
        } else {
            int num = tradePasswd.length();
            if (num < 6 || num > 16) {
                toShowToast("交易密码在6-16位之间");
                return;
            }
        }

        String confirmPwd = tfConfirmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            toShowToast("请确认您的交易密码");
            return;
        }

        if (!TextUtils.equals(tradePasswd, confirmPwd)) {
            toShowToast("两次密码输入不一致，请检查");
            return;
        }

        submitTradeSetting(tradePasswd, tfCodeEdit.getText().toString().trim());
    }

    /**
     * 网络请求回调
     */
    private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> tradeModifyProcess = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<AMBaseDto> obj) {
            super.onPostProcess(obj);

            if (obj.getCode().equals("0000")) {
                toShowToast("交易密码修改成功");
                setResult(RESULT_OK);
                finish();
            } else {
                toShowToast(obj.getMessage());
            }
        }
    };


    /**
     * Result handler for all three modes. A null reply shows a network-error toast. "0000" shows
     * the mode's success toast, returns RESULT_OK and closes the screen. Any other code shows the
     * server's message and leaves the screen open.
     */
    private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> tradeSettingProcess = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<AMBaseDto> obj) {
            super.onPostProcess(obj);

            if (obj == null) {
                toShowToast("网络异常");
            } else if (obj.getCode().equals("0000")) {
                if (type == 0) {
                    toShowToast("交易密码设置成功");
                } else if (type == 1) {
                    toShowToast("交易密码修改成功");
                } else if (type == 2) {
                    toShowToast("交易密码重置成功");
                }
                setResult(RESULT_OK);
                finish();
            } else {
                toShowToast(obj.getMessage());
            }
        }
    };


    /**
     * Handles only the SMS send request: success stays silent, a failure code shows the server's
     * msg, and a null reply shows the net_error string.
     */
    private AMNetworkProcessor<AMBasePlusDto> verifyCodeProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto dto) {
            super.onPostProcess(dto);
            if (dto == null) {
                toShowToast(R.string.net_error);
            } else {
                String msg = dto.getMsg();
                String code = dto.getCode();
                if (!code.equals(AMConstant.AMResponseType.SUCCESS)) {
                    toShowToast(msg);
                }
            }
        }
    };


    /**
     * Requests an SMS code for the bound phone; useFlag is 13 in set mode and 11 in reset mode.
     * The countdown starts right after the request is queued, without waiting for its reply.
     */
    private void getCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            toShowToast("手机号不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("loginMobile", phoneNumber);

        // 验证码用途 11：忘记交易密码 13：设置交易密码
        if (type == 0) {
            map.put("useFlag", "13");
        } else if (type == 2) {
            map.put("useFlag", "11");
        }

        String url = AMUrl.appendParams(this, AMUrl.SMS_VERIFY_URL, map);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto>() {
        }.getType(), verifyCodeProcessor, getTag()));


        // 120000 ms total with 1000 ms ticks. The label shows whole seconds left by integer
        // division, e.g. 119980 ms shows "重新发送(119秒)".
        mCountDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onFinish() {
                // When the timer ends, the button of the current mode is re-enabled and its label
                // changes to "重新发送".
                if (type == 2) {
                    tfCodeBtn.setEnabled(true);
                    tfCodeBtn.setBackgroundResource(R.color.white);
                    tfCodeBtn.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
                    tfCodeBtn.setText("重新发送");
                } else if (type == 0) {
                    tradeSettingGetCode.setEnabled(true);
                    tradeSettingGetCode.setBackgroundResource(R.color.white);
                    tradeSettingGetCode.setTextColor(getResources().getColor(R.color.ixreria_color_light_red));
                    tradeSettingGetCode.setText("重新发送");
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // While ticking, the mode's button stays disabled with a dark background, so no
                // new request can be made until onFinish.
                if (type == 2) {
                    tfCodeBtn.setEnabled(false);
                    tfCodeBtn.setBackgroundResource(R.color.ixreria_color_dark_gray);
                    tfCodeBtn.setTextColor(Color.WHITE);
                    String time = "重新发送" + "(" + millisUntilFinished / 1000 + "秒)";
                    tfCodeBtn.setText(time);
                } else if (type == 0) {
                    tradeSettingGetCode.setEnabled(false);
                    tradeSettingGetCode.setBackgroundResource(R.color.ixreria_color_dark_gray);
                    tradeSettingGetCode.setTextColor(Color.WHITE);
                    String time = "重新发送" + "(" + millisUntilFinished / 1000 + "秒)";
                    tradeSettingGetCode.setText(time);
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Maps a flipper index to its page. Any other value, such as -1 from page 0 or 3 from page 2,
     * falls into default and the displayed page does not change.
     */
    private void toDisplayedChild(int index) {
        switch (index) {
            case 0:
                toShowPageOne();
                break;
            case 1:
                toShowPageTwo();
                break;
            case 2:
                toShowPageThree();
                break;
            default:
                break;
        }
    }

    private void toShowPageTwo() {
        tradeForget.setDisplayedChild(1);
    }

    private void toShowPageOne() {
        tradeForget.setDisplayedChild(0);
    }

    private void toShowPageThree() {
        tradeForget.setDisplayedChild(2);
    }


    /**
     * 跳到上一步
     */
    private void toShowPrevious() {
        // Backward steps use the close animations; they are set before the page changes so the
        // switch itself is animated.
        tradeForget.setInAnimation(mContext, R.anim.activity_close_enter);
        tradeForget.setOutAnimation(mContext, R.anim.activity_close_exit);
        toDisplayedChild(tradeForget.getDisplayedChild() - 1);
    }

    /**
     * 跳到下一步
     */
    private void toShowNext() {
        // Forward steps use the open animations, set before the displayed child changes.
        tradeForget.setInAnimation(mContext, R.anim.activity_open_enter);
        tradeForget.setOutAnimation(mContext, R.anim.activity_open_exit);
        toDisplayedChild(tradeForget.getDisplayedChild() + 1);
    }

    private void next() {
        toShowNext();
    }

}
