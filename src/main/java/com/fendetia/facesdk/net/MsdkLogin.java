/*
 * Logs a user in by face, posting the face file, app token, phone and position.
 * LoginResponseHandler also receives the Context and phone. Both outcomes reach the caller as JSON
 * objects.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 人脸登录 (POST BASE_URL + "user/sdk_login")
 */
public class MsdkLogin {

	public MsdkLogin(final Context context, File face, String app_token, String phone, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_SDKLOGIN, "face", face, new LoginResponseHandler(this, context, phone, success, fail), new HttpRequest.FailCallback() {
			public void onFail() {
				// With no reply to parse, the caller gets what HttpRequest.parse returns for null,
				// which keeps a single failure type.
				fail.onFail(HttpRequest.parse(null));
			}
		}, "app_token", app_token, "phone", phone, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(JSONObject data);
	}

}
