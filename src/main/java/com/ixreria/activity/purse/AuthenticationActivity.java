/*
 * Runs a three-page setup flow inside a ViewFlipper: identity confirmation (child 0), a trade
 * password with an SMS code (child 1) and a bank card (child 2). initData reads the "from" extra,
 * labels the submit buttons, masks the bound phone and passes the app's StatusBean to
 * refreshStatus(StatusBean), which picks the first page from its flags. Each network callback
 * updates the shared status field, stores it back in the application, and then either advances
 * with toShowNext or ends the screen through the no-argument refreshStatus, which returns
 * RESULT_OK. The "from" value decides both the button labels and after which step the flow stops.
 */
package com.ixreria.activity.purse;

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
import com.ixreria.bean.StatusBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.BankCardValidator;
import com.ixreria.utils.CipherUtils;
import com.ixreria.widget.CustomerEditText;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * @Filename: AuthenticationActivity.java
 */
public class AuthenticationActivity extends BaseActivity {

    @ViewInject(R.id.trade_setting_phone)
    private TextView tradeSettingPhone;

    @ViewInject(R.id.trade_setting_get_code)
    private Button tradeSettingGetCode;

    @ViewInject(R.id.trade_setting_code)
    private EditText tradeSettingCode;

    @ViewInject(R.id.trade_setting_name_edit)
    private EditText tradeSettingPasswd;

    @ViewInject(R.id.trade_setting_confirm_edit)
    private EditText tradeSettingConfirmPasswd;

    @ViewInject(R.id.trade_setting_submit)
    private Button tradeSettingSubmit;

    @ViewInject(R.id.confirm_phone)
    private EditText phoneEdit;

    @ViewInject(R.id.confirm_id)
    private EditText idEdit;

    @ViewInject(R.id.confirm_submit)
    private Button idSubmitBtn;

    @ViewInject(R.id.card_add_num)
    private CustomerEditText cardLay;

    /**
     * Not injected; taken from cardLay's inner EditText in initData, so it is null before initData
     * runs.
     */
    private EditText cardEdit;

    @ViewInject(R.id.card_add_submit)
    private Button cardSubmitBtn;

    @ViewInject(R.id.auth_flipper)
    private ViewFlipper vFlipper;

    @ViewInject(R.id.trade_setting)
    private View tradeSetting;

    /**
     * Caller mode, read from the "from" extra with 1 as the default. 4 makes the identity step
     * final, 4 or 5 finishes after identity succeeds, and 3 makes the card page follow the
     * password page.
     */
    private int from = 1;

    private String phoneNumber;

    /**
     * Shared by refreshStatus(StatusBean) and the callbacks, which set flags on it and write it
     * back to the application. After refreshStatus(StatusBean) it is never null, because a missing
     * bean is replaced with a new one.
     */
    private StatusBean status;

    /**
     * Holds the countdown most recently started by getCode; each call replaces it with a new
     * timer.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // cardLay must already be injected here, because cardEdit is read later by cardAddSubmit.
        cardEdit = cardLay.getEditText();
        from = getIntent().getIntExtra("from", 1);
        // Only from == 4 gives the identity button the final-step label; every other mode shows
        // the next-step label.
        if (from == 4) {
            idSubmitBtn.setText("确定");
        } else {
            idSubmitBtn.setText("下一步");
        }

        // Likewise, only from == 3 gives the card button the final-step label, since in that mode
        // the card page ends the flow.
        if (from == 3) {
            cardSubmitBtn.setText("确定");
        } else {
            cardSubmitBtn.setText("下一步");
        }

        status = getIxreriaApp().getStatusBean();
        phoneNumber = UserSP.getInstance().getBindPhone();
        // Show the bound phone masked as 123****5678
        if (phoneNumber != null && phoneNumber.length() >= 7) {
            // The mask keeps the first three characters and everything from index 7 on. A
            // 7-character value therefore ends in the four stars with no tail. A null value or one
            // shorter than 7 leaves the view's text unchanged.
            String maskedPhone = phoneNumber.substring(0, 3) + "****"
                    + phoneNumber.substring(7, phoneNumber.length());
            tradeSettingPhone.setText(maskedPhone);
        }
        // Must run after from is read, because the page choice depends on it.
        refreshStatus(status);
    }

    @OnClick({ R.id.confirm_submit, R.id.card_add_submit, R.id.trade_setting_get_code,
            R.id.trade_setting_submit })
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_submit:
                idSubmit();
                break;
            case R.id.card_add_submit:
                cardAddSubmit();
                break;
            case R.id.trade_setting_get_code:
                getCode();
                break;
            case R.id.trade_setting_submit:
                secureSettingSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a page index to the method that sets both the title and the flipper child. Any index
     * outside 0 to 2 is ignored, so stepping back from page 0 or forward from page 2 changes
     * nothing.
     */
    private void toDisplayedChild(int childId) {
        switch (childId) {
            case 0:
                toShowPageOne();
                break;

            case 1:
                toShowPageTwo();
                break;
            case 2:
                toShowPageThree();
                break;
        }
    }

    private void toShowPageOne() {
        setTitle("身份信息确认");
        vFlipper.setDisplayedChild(0);
    }

    private void toShowPageTwo() {
        setTitle("设置交易密码");
        vFlipper.setDisplayedChild(1);
    }

    private void toShowPrevious() {
        // The animations are set before the index changes, so this switch slides in the closing
        // direction. toShowNext sets the opening pair for the same reason.
        vFlipper.setInAnimation(mContext, R.anim.activity_close_enter);
        vFlipper.setOutAnimation(mContext, R.anim.activity_close_exit);
        int childId = vFlipper.getDisplayedChild();
        toDisplayedChild(--childId);
    }

    private void toShowNext() {
        vFlipper.setInAnimation(mContext, R.anim.activity_open_enter);
        vFlipper.setOutAnimation(mContext, R.anim.activity_open_exit);
        int childId = vFlipper.getDisplayedChild();
        toDisplayedChild(++childId);
    }

    private void toShowPageThree() {
        setTitle("添加银行卡");
        vFlipper.setDisplayedChild(2);
    }

    /**
     * Rejects an empty bound phone and then queues the SMS request with the phone and useFlag. The
     * two-minute countdown (1000 * 60 * 2 = 120000 ms, ticking every 1000 ms) starts as soon as
     * the request is queued, whatever the response turns out to be.
     */
    private void getCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            toShowToast("手机号不能为空");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginMobile", phoneNumber);
        map.put("useFlag", "13");
        String url = AMUrl.appendParams(this, AMUrl.SMS_VERIFY_URL, map);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto>() {
                }.getType(), verifyCodeProcessor, getTag()));
        mCountDownTimer = new CountDownTimer(1000 * 60 * 2, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, so it cannot be pressed again until
                // onFinish runs.
                tradeSettingGetCode.setEnabled(false);
                tradeSettingGetCode.setBackgroundResource(R.color.ixreria_color_dark_gray);
                tradeSettingGetCode.setTextColor(Color.WHITE);
                // The seconds shown use integer division; 119500 ms left shows as 119.
                String codeText = "重新发送(" + (millisUntilFinished / 1000) + "秒)";
                tradeSettingGetCode.setText(codeText);
            }

            @Override
            public void onFinish() {
                tradeSettingGetCode.setEnabled(true);
                tradeSettingGetCode.setBackgroundResource(R.color.white);
                tradeSettingGetCode.setTextColor(getResources().getColor(
                        R.color.ixreria_color_light_red));
                tradeSettingGetCode.setText("重新发送");
            }
        }.start();
    }

    /**
     * Stays silent on success. It shows a toast only for a null response (the network error
     * string) or a code other than AMConstant.AMResponseType.SUCCESS.
     */
    private AMNetworkProcessor<AMBasePlusDto> verifyCodeProcessor = new AMNetworkProcessor<AMBasePlusDto>() {

        @Override
        public void onPostProcess(AMBasePlusDto data) {
            super.onPostProcess(data);
            if (data == null) {
                toShowToast(R.string.net_error);
            } else {
                String message = data.getMsg();
                if (!data.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    toShowToast(message);
                }
            }
        }
    };

    /**
     * Checks run in a fixed order: password, confirmation, equality, then SMS code. The first
     * failure shows a toast and stops. Values are trimmed first, so surrounding spaces neither
     * count nor break the equality check.
     */
    private void secureSettingSubmit() {
        String passwd = tradeSettingPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(passwd)) {
            toShowToast("请输入您的交易密码");
            return;
        }
        String confirmPasswd = tradeSettingConfirmPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPasswd)) {
            toShowToast("请确认您的交易密码");
            return;
        }
        if (!TextUtils.equals(passwd, confirmPasswd)) {
            toShowToast("两次密码输入不一致，请检查");
            return;
        }
        String code = tradeSettingCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toShowToast("请输入验证码");
            return;
        }
        submitTradeSetting(passwd, code);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.authentication_layout;
    }

    private void submitTradeSetting(String passwd, String code) {
        Map<String, String> map = new HashMap<String, String>();
        // The password is sent only as its MD5 digest, next to the session token, the SMS code and
        // the same "13" flag that getCode sends.
        map.put("password", CipherUtils.md5(passwd));
        map.put("token", ClientApplication.app.getToken());
        map.put("code", code);
        map.put("type", "13");
        String url = AMUrl.appendParams(mContext, AMUrl.TRADE_SETTING_V2, map);
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                }.getType(), tradeSettingProcess, getTag()));
    }

    /**
     * On code "0000" it sets the trade-password flag to 2, stores the status in the application,
     * shows a toast and closes with RESULT_OK. Any other code shows the server message, and null
     * shows a network toast.
     */
    private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> tradeSettingProcess = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<AMBaseDto> data) {
            super.onPostProcess(data);
            if (data == null) {
                toShowToast("网络异常");
            } else {
                if (data.getCode().equals("0000")) {
                    status.setTransaction_password_setting_flag(2);
                    getIxreriaApp().setStatusBean(status);
                    toShowToast("交易密码设置成功");
                    refreshStatus();
                } else {
                    toShowToast(data.getMessage());
                }
            }
        }
    };

    private void idSubmit() {
        // The name comes from phoneEdit with every space removed, not just the outer ones, while
        // the ID number is only trimmed.
        String name = phoneEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(name)) {
            toShowToast("请输入您的真实姓名");
            return;
        }
        String id = idEdit.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            toShowToast("请输入身份证号码");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("certno", id);
        map.put("token", ClientApplication.app.getToken());
        String url = AMUrl.appendParams(mContext, AMUrl.AUTH_INFO_V2, map);
        // Unlike the password request, this one uses withErrorCodeProcessor, without the progress
        // variant.
        addRequest(AMHttpRequest.withErrorCodeProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                }.getType(), process, getTag()));
    }

    /**
     * On "0000" it sets the authenticated flag to 3 and stores the status. Modes 4 and 5 then
     * finish with RESULT_OK, and every other mode advances to the next page (the trade password).
     */
    private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> process = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<AMBaseDto> data) {
            super.onPostProcess(data);
            if (data == null) {
                toShowToast("网络请求异常");
            } else {
                if (data.getCode().equals("0000")) {
                    status.setAuthenticated_flag(3);
                    getIxreriaApp().setStatusBean(status);
                    if (from == 4 || from == 5) {
                        refreshStatus();
                    } else {
                        toShowNext();
                    }
                } else {
                    toShowToast(data.getMessage());
                }
            }
        }
    };

    @Override
    protected void refreshStatus(StatusBean statusBean) {
        // 没有状态时用一个空的, 认证/设置成功后写入它
        this.status = statusBean != null ? statusBean : new StatusBean();
        // Example: authFlag 2 with tradeFlag 1 shows page 1. The same bean with tradeFlag 2 shows
        // page 2 when from is 3, and finishes with RESULT_OK otherwise.
        if (statusBean != null) {
            int authFlag = statusBean.getAuthenticated_flag();
            statusBean.getAdd_bank_card_flag();
            int tradeFlag = statusBean.getTransaction_password_setting_flag();
            // Identity is treated as pending when authFlag is 1, or when it is 3 and from is 4;
            // both cases show page 0.
            if (authFlag != 1 && !(authFlag == 3 && from == 4)) {
                if (tradeFlag == 1) {
                    toDisplayedChild(1);
                } else {
                    if (from == 3) {
                        toDisplayedChild(2);
                    } else {
                        AMLog.d("所有认证信息均OK！！！");
                        refreshStatus();
                    }
                }
            } else {
                toDisplayedChild(0);
            }
        } else {
            toDisplayedChild(0);
        }
    }

    /**
     * Removes all spaces, then requires a non-empty number that passes
     * BankCardValidator.checkBankCard before the card_number parameter is built.
     */
    private void cardAddSubmit() {
        String card = cardEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(card)) {
            toShowToast("请输入您的银行卡号");
            return;
        }
        if (!BankCardValidator.checkBankCard(card)) {
            toShowToast("银行卡号不正确");
            return;
        }
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("card_number", card);
    }

    /**
     * Shared exit after a successful step: the caller receives RESULT_OK and the screen closes.
     */
    private void refreshStatus() {
        setResult(RESULT_OK);
        finish();
    }
}
