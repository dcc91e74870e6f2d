/*
 * Requests a verification code for a phone number, posting only the app token and phone. Replies
 * go to GetAuthCodeResponseHandler and GetAuthCodeFailHandler, and both caller callbacks take an
 * int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 请求短信验证码 (POST ACTION_GETAUTH)
 */
public class MsdkGetAuthCode {

	public MsdkGetAuthCode(final Context context, String app_token, String phone, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_GETAUTH, null, null, new GetAuthCodeResponseHandler(this, success, fail), new GetAuthCodeFailHandler(this, fail), "app_token", app_token, "phone", phone);
	}

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
