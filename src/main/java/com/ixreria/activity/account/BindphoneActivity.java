/*
 * Lets a logged-in user bind a phone number in two network round trips. initData wires the phone
 * field's text watcher, the bind and skip buttons and the SMS view's action listener. Tapping the
 * SMS view sends the number to the SMS verify endpoint, and smsProcessor starts the view's verify
 * loop on success. The bind button then sends the number, hashed password, code and app token, and
 * bindProcessor stores the number locally and closes the screen on success. Responses whose data
 * is null are ignored, with no toast.
 */
package com.ixreria.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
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
import com.ixreria.widget.SMSVerifyView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class BindphoneActivity extends BaseActivity
    implements View.OnClickListener, TextWatcher {
  private static final String TAG = BindphoneActivity.class.getName();
  /**
   * Captured in doBindphone just before the bind request is built; saveData persists this value,
   * so it is the number actually sent rather than whatever the field holds when the reply arrives.
   */
  private String mBindphone;
  @ViewInject(R.id.et_bindphone_password)
  EditText mEtRegisterPassword;
  @ViewInject(R.id.et_bindphone_phone)
  EditText mEtBindphonePhone;
  @ViewInject(R.id.layout_sms_verify)
  LinearLayout mLayoutSmsVerify;
  @ViewInject(R.id.ly_apply_auth)
  LinearLayout mLoginInputLayout;
  private String mPassword;
  @ViewInject(R.id.et_sms_verify)
  EditText mEtSmsVerify;
  @ViewInject(R.id.tv_bindphone_bind)
  TextView mTvBindphoneBind;
  @ViewInject(R.id.tv_bindphone_jump)
  TextView mTvBindphoneJump;
  @ViewInject(R.id.tv_sms_verify)
  TextView mTvSmsVerify;
  private AMBaseDto mBindphoneDto;
  private AMHttpRequest<AMBasePlusDto<AMBaseDto>> mBindphoneRequest;
  private String mSMSVerify;
  private AMSMSVerifyDto mSMSVerifyDto;
  private AMHttpRequest<AMBasePlusDto<AMSMSVerifyDto>> mSMSVerifyRequest;
  private SMSVerifyView mSMSVerifyView;
  private String mToken;

  /**
   * Handles the bind reply. On failure it shows the server's message; on success it toasts,
   * persists mBindphone through saveData and finishes the activity. A reply with null data does
   * nothing, even if its code is SUCCESS.
   */
  private AMNetworkProcessor bindProcessor = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {

    @Override
    public void onPostProcess(AMBasePlusDto<AMBaseDto> dto) {
      super.onPostProcess(dto);
      mBindphoneDto = dto.getData();
      if (mBindphoneDto != null) {

        if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
          AMToast.show(BindphoneActivity.this, R.string.bindphone_success,
              Toast.LENGTH_SHORT);
          //将绑定好的手机号存在本地
          saveData();
          finish();
        } else {
          String msg = dto.getMsg();
          AMToast.show(BindphoneActivity.this, msg, Toast.LENGTH_SHORT);
        }
      }

    }

  };
  /**
   * Runs when the SMS view reports its action; a number that fails isMobileNO sends nothing and
   * shows no message. The number is trimmed here, while afterTextChanged tests the raw text.
   */
  private SMSVerifyView.OnActionListener mActionListener = new SMSVerifyView.OnActionListener() {

    @Override
    public void onAction() {
      try {
        String phone = mEtBindphonePhone.getText().toString().trim();
        if (AMVerification.isMobileNO(phone)) {
          Map<String, String> map = new HashMap<>();
          map.put("loginMobile", phone);

          String url = AMUrl.appendParams(BindphoneActivity.this, AMUrl.SMS_VERIFY_URL,
              map);
          mSMSVerifyRequest =
              new AMHttpRequest<>(BindphoneActivity.this, url,
                  new TypeToken<AMBasePlusDto<AMSMSVerifyDto>>() {
                  }.getType(), smsProcessor, "smsvv");
          addRequest(mSMSVerifyRequest);
        }
      } catch (Exception e) {
        AMLog.e(TAG, "Bindphone request error:" + e.getMessage());
      }
    }

  };

  /**
   * On success it calls setVerifyLoop(true) on the SMS view and confirms the send; otherwise it
   * shows the server's message.
   */
  private AMNetworkProcessor smsProcessor = new AMNetworkProcessor<AMBasePlusDto<AMSMSVerifyDto>>() {
    public void onPostProcess(AMBasePlusDto<AMSMSVerifyDto> dto) {
      super.onPostProcess(dto);
      mSMSVerifyDto = dto.getData();
      if (mSMSVerifyDto != null) {
        if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
          mSMSVerifyView.setVerifyLoop(true);
          AMToast.show(BindphoneActivity.this, R.string.sms_verify_send_success,
              Toast.LENGTH_SHORT);

        } else {
          String msg = dto.getMsg();
          AMToast.show(BindphoneActivity.this, msg, Toast.LENGTH_SHORT);
        }
      }
    }
  };

  private void doBindphone() {
    try {
      // Emptiness is checked on raw lengths, so a field holding only spaces passes here and then
      // reaches isLRInputValid as an empty trimmed string.
      if (mEtBindphonePhone.length() == 0 || mEtRegisterPassword.length() == 0
          || mEtSmsVerify.length() == 0) {
        AMToast.show(this, R.string.bindphone_empty_warning,
            Toast.LENGTH_SHORT);
      } else {
        mBindphone = mEtBindphonePhone.getText().toString().trim();
        mPassword = mEtRegisterPassword.getText().toString().trim();
        mSMSVerify = mEtSmsVerify.getText().toString().trim();

        // Only the number and password go through isLRInputValid; the SMS code is only required to
        // be non-empty by the check above.
        if (AMVerification.isLRInputValid(this, mBindphone, mPassword)) {
          mToken = ClientApplication.app.getToken();
          Map<String, String> map = new HashMap<>();

          map.put("loginMobile", mBindphone);
          // Only the AMMD5 hash of the trimmed password goes into the query, while vcode and token
          // are sent as they are.
          map.put("loginPassword", AMMD5.getMD5(mPassword));
          map.put("vcode", mSMSVerify);
          map.put("token", mToken);

          String url = AMUrl.appendParams(this, AMUrl.BindPhone_URL, map);

          mBindphoneRequest =
              new AMHttpRequest<>(this, url,
                  new TypeToken<AMBasePlusDto<AMBaseDto>>() {
                  }.getType(), bindProcessor, "bind");

          addRequest(mBindphoneRequest);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }



  private void saveData() {
    UserSP.getInstance().setBindPhone(mBindphone);
  }

  private void smsVerify() {

  }



  @Override
  public void afterTextChanged(Editable s) {
    String phoneNumber = s.toString();
    // Enables the SMS trigger only for non-empty text that isMobileNO accepts, so deleting one
    // digit from a valid number disables it again; setFocusable(false) keeps the enabled trigger
    // from taking focus.
    if (phoneNumber.length() > 0 && AMVerification.isMobileNO(phoneNumber)) {
      mTvSmsVerify.setEnabled(true);
      mTvSmsVerify.setFocusable(false);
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
    mSMSVerifyView = (SMSVerifyView) findViewById(R.id.layout_bindphone_sms_verify);
    setTitle(R.string.bindphone_bind);
    getActionBar().setDisplayHomeAsUpEnabled(true);
    initViewListener();
  }

  public void initViewListener() {
    mEtBindphonePhone.addTextChangedListener(this);
    mTvBindphoneBind.setOnClickListener(this);
    mTvBindphoneJump.setOnClickListener(this);
    mSMSVerifyView.setOnActionListener(mActionListener);
  }



  @Override
  public void initView() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_bindphone_bind:
        doBindphone();
        break;
      // Skip: closes the screen without binding or saving anything.
      case R.id.tv_bindphone_jump:
        finish();
        break;
      default:
        break;
    }

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public int setContentViewResId() {
    return R.layout.activity_bindphone;
  }

}
