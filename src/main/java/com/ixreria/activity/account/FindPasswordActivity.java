/*
 * Resets a forgotten password by phone number. The phone field's watcher enables the send-code
 * button only for a number that isMobileNO accepts. Tapping that button runs sendVerifyCode, which
 * starts a 120-second button countdown and requests an SMS code. Tapping confirm runs doBindphone,
 * which validates the number, code and new password in a fixed order and sends the number,
 * MD5-hashed password and code to the find-password endpoint. findProcessor closes the screen on
 * success and otherwise shows the server's message.
 */
package com.ixreria.activity.account;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.AMSMSVerifyDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity
    implements TextWatcher, View.OnClickListener {
  private CountDownTimer mCountDownTimer;
  @ViewInject(R.id.et_findpassword_phone)
  EditText mEtFindpasswordPhone;
  @ViewInject(R.id.et_findpassword_password)
  EditText mEtFindpasswordPassword;
  @ViewInject(R.id.tv_findpassword_confirm)
  Button mTvFindpasswordConfirm;
  @ViewInject(R.id.et_sms_verify)
  EditText mEtSmsVerify;
  @ViewInject(R.id.tv_sms_verify)
  Button mTvSmsVerify;
  private String mFindMobile;
  private String mFindPassword;
  private AMBaseDto mFindPasswordDto;
  private AMHttpRequest<AMBasePlusDto<AMBaseDto>> mFindPasswordRequest;
  private String mSMSVerify;
  private AMSMSVerifyDto mSMSVerifyDto;
  private AMHttpRequest<AMBasePlusDto<AMSMSVerifyDto>> mSMSVerifyRequest;
  private String mToken;

  /**
   * Tolerates a null dto as well as null data. It only shows toasts, so the button countdown keeps
   * running whatever the outcome.
   */
  private AMNetworkProcessor smsProcessor = new AMNetworkProcessor<AMBasePlusDto<AMSMSVerifyDto>>() {
    @Override
    public void onPostProcess(AMBasePlusDto<AMSMSVerifyDto> dto) {
      super.onPostProcess(dto);
      if (dto != null) {
        mSMSVerifyDto = dto.getData();
        if (mSMSVerifyDto != null) {
          if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
            AMToast.show(FindPasswordActivity.this,
                R.string.sms_verify_send_success, Toast.LENGTH_SHORT);

          } else {
            String msg = dto.getMsg();
            AMToast.show(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT);
          }
        }
      }
    }
  };

  /**
   * On success it toasts and finishes the activity; a reply whose data is null produces no
   * feedback at all.
   */
  private AMNetworkProcessor findProcessor = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {
    @Override
    public void onPostProcess(AMBasePlusDto<AMBaseDto> dto) {
      super.onPostProcess(dto);
      mFindPasswordDto = dto.getData();
      if (mFindPasswordDto != null) {
        if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
          AMToast.show(FindPasswordActivity.this, R.string.find_password_success,
              Toast.LENGTH_SHORT);
          finish();
        } else {
          String msg = dto.getMsg();
          AMToast.show(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT);
        }
      }
    }
  };

  /**
   * Performs the password reset requested by the confirm button. Checks run in order and only the
   * first failure is reported: empty phone, empty code, phone format, then password length. The
   * password has no separate empty check and relies on isPasswordLen alone.
   */
  private void doBindphone() {
    try {

      mFindMobile = mEtFindpasswordPhone.getText().toString().trim();
      mFindPassword = mEtFindpasswordPassword.getText().toString().trim();
      mSMSVerify = mEtSmsVerify.getText().toString().trim();

      if (TextUtils.isEmpty(mFindMobile)) {
        // setFocusable(true) only makes the offending field focusable; it does not move focus to
        // it.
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
        AMToast.show(this, getString(R.string.password_format_error),
            Toast.LENGTH_SHORT);
      } else {
        mToken = ClientApplication.app.getToken();
        Map<String, String> map = new HashMap<>();

        map.put("loginMobile", mFindMobile);
        // Only the MD5 hash of the trimmed new password is sent, and this request carries no token
        // parameter.
        map.put("loginPassword", AMMD5.getMD5(mFindPassword));
        map.put("vcode", mSMSVerify);

        String url = AMUrl.appendParams(this, AMUrl.FindPassword_URL, map);

        mFindPasswordRequest =
            new AMHttpRequest<>(this, url,
                new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                }.getType(), findProcessor, "findpasswd");

        addRequest(mFindPasswordRequest);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void afterTextChanged(Editable s) {
    String phoneNumber = s.toString();
    // Runs on every edit, so the button follows the current text: a valid number enables it and
    // anything else disables it. During a countdown, onTick disables it again every second.
    if (!TextUtils.isEmpty(phoneNumber) && AMVerification.isMobileNO(phoneNumber)) {
      mTvSmsVerify.setEnabled(true);
    } else {
      mTvSmsVerify.setEnabled(false);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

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



  @Override
  public void initView() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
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

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  public void sendVerifyCode() {
    try {
      String phone = mEtFindpasswordPhone.getText().toString().trim();

      // An invalid number gets a format toast, and neither the countdown nor the request starts.
      if (!AMVerification.isMobileNO(phone)) {
        AMToast.show(this, getString(R.string.mobileNO_format_error),
            Toast.LENGTH_SHORT);
      } else {
        // text size that lets the longest countdown label fit the button
        int currentTextSize =
            Utils.getCorrectTextSize("重新发送（100秒）",
                mTvSmsVerify);

        // Runs 120000 ms in total with 1000 ms ticks. The label shows millisUntilFinished / 1000
        // using integer division, so 119400 ms left displays 119 seconds. Each tick disables and
        // greys the button, which blocks further taps until onFinish. The timer starts before the
        // request is queued and does not depend on its reply.
        mCountDownTimer = new CountDownTimer(120000, 1000) {

          @Override
          public void onTick(long millisUntilFinished) {
            mTvSmsVerify.setEnabled(false);
            mTvSmsVerify.setBackgroundResource(R.color.ixreria_color_dark_gray);
            mTvSmsVerify.setTextColor(Color.WHITE);
            String strBtnText = "重新发送(" + millisUntilFinished / 1000 + "秒)";
            mTvSmsVerify.setText(strBtnText);
            // Pins the text to the pixel size computed once for the widest label, so the changing
            // number does not resize the button text.
            mTvSmsVerify.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
          }

          @Override
          public void onFinish() {
            mTvSmsVerify.setEnabled(true);
            mTvSmsVerify.setBackgroundResource(R.color.white);
            mTvSmsVerify.setTextColor(getResources().getColor(
                R.color.ixreria_color_light_red));
            // setTextSize(float) takes scaled pixels, unlike the pixel unit used during ticks, so
            // this sets the button back to 15sp.
            mTvSmsVerify.setTextSize(15);
            mTvSmsVerify.setText("重新发送");
          }
        }.start();

        Map<String, String> map = new HashMap<>();
        map.put("loginMobile", phone);

        // The SMS request carries only the phone number; smsProcessor handles the reply.
        String url = AMUrl.appendParams(this, AMUrl.SMS_VERIFY_URL, map);
        mSMSVerifyRequest =
            new AMHttpRequest<>(this, url,
                new TypeToken<AMBasePlusDto<AMSMSVerifyDto>>() {
                }.getType(), smsProcessor, "sms");
        addRequest(mSMSVerifyRequest);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public int setContentViewResId() {
    return R.layout.activity_find_password;
  }

}
