/*
 * Handles phone-and-password login: onLoginClick checks both fields and sends the phone, the
 * password's MD5 and device details to Login_URL. On success loginProcessor stores the token and
 * user, starts the IM login on a background thread, broadcasts PARAM_REOLAD_UI and finishes with
 * RESULT_OK carrying the original intent. A successful registration started from this screen also
 * finishes it with RESULT_OK. The screen closes without waiting for the IM login.
 */
package com.ixreria.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.settings.MySettingFragment;
import com.ixreria.activity.settings.RegisterVerifyPhoneActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMMD5;
import com.ixreria.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号密码登录; 成功后保存 token 与用户信息, 登录环信, 把结果返回给请求登录的页面
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Request code that identifies the registration result in onActivityResult.
	 */
	private static final int REQUEST_REGISTER = 1;

	@ViewInject(R.id.et_login_phone)
	private EditText mEtPhone;
	@ViewInject(R.id.et_login_password)
	private EditText mEtPassword;
	@ViewInject(R.id.btn_login)
	private Button mBtnLogin;
	@ViewInject(R.id.tv_login_register)
	private TextView mTvRegister;
	@ViewInject(R.id.tv_login_find_password)
	private TextView mTvFindPassword;

	/**
	 * 第三方登录、分享共用的友盟服务
	 */
	public static UMSocialService getUMSS() {
		return UMServiceFactory.getUMSocialService(AMConstant.UMENG_DESCRIPTOR);
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		String userName = getIntent().getStringExtra(AMConstant.IXRERIA_USER_NAME);
		if (!TextUtils.isEmpty(userName)) {
			mEtPhone.setText(userName);
		}
	}

	@Override
	public void initData() {
	}

	@OnClick(R.id.btn_login)
	public void onLoginClick(View v) {
		// Short-circuits: when the phone check reports empty, the password is not checked.
		if (Utils.checkEditTextEmpty(this, mEtPhone, "电话号码不能为空")
				|| Utils.checkEditTextEmpty(this, mEtPassword, "密码不能为空")) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// The phone is trimmed, but the password is hashed exactly as typed, spaces included.
		params.put("loginMobile", mEtPhone.getText().toString().trim());
		// 密码MD5后再传
		params.put("loginPassword", AMMD5.getMD5(mEtPassword.getText().toString()));
		params.put("deviceToken", Utils.getDeviceId(this));
		params.put("deviceType", AMConstant.DEVICE_TYPE);
		addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this,
				AMUrl.appendParams(this, AMUrl.Login_URL, params),
				new TypeToken<AMBasePlusDto<RegisterDto>>() {
				}.getType(), loginProcessor, getTag()));
	}

	@OnClick(R.id.tv_login_register)
	public void onRegisterClick(View v) {
		startActivityForResult(new Intent(this, RegisterVerifyPhoneActivity.class), REQUEST_REGISTER);
	}

	@OnClick(R.id.tv_login_find_password)
	public void onFindPasswordClick(View v) {
		startActivity(new Intent(this, FindPasswordActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册成功即已登录, 把结果交给请求登录的页面
		if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
			// Passes back the intent this activity was started with, just as the login path does.
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}

	private AMNetworkProcessor<AMBasePlusDto<RegisterDto>> loginProcessor = new AMNetworkProcessor<AMBasePlusDto<RegisterDto>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<RegisterDto> dto) {
			super.onPostProcess(dto);
			// A null reply counts as a network failure; a success code without data falls through
			// to the server-message branch.
			if (dto == null) {
				toShowToast(R.string.network_fail);
			} else if (AMConstant.AMResponseType.SUCCESS.equals(dto.getCode()) && dto.getData() != null) {
				// Token and user are saved before the broadcast and the result, so receivers and
				// the caller read the new login.
				ClientApplication.app.setToken(dto.getData().getToken());
				UserDto user = dto.getData().getUser();
				UserSP.getInstance().setUserInfo(user);
				loginIM(user.getImUsername(), user.getImPassword());
				sendBroadcast(new Intent(MySettingFragment.PARAM_REOLAD_UI));
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				toShowToast(dto.getMsg());
			}
		}
	};

	/**
	 * 登录环信
	 */
	private void loginIM(final String username, final String password) {
		// When the user record has no IM credentials, the IM login is skipped quietly.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				// The username is lower-cased before login. Success marks the IM login in UserSP,
				// while errors are only logged, because the app login is already complete.
				EMChatManager.getInstance().login(username.toLowerCase(), password, new EMCallBack() {
					@Override
					public void onSuccess() {
						UserSP.getInstance().logedInIM();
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
}
