/*
 * Sends a verification mail to a secure email for a request token. The full reply goes to the
 * success callback, a non-success status becomes its error_code, and a missing reply is left to
 * SecureEmailVerifyFailRelay.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/*
 * 发送安全邮箱验证邮件 (POST ACTION_SENDSECUREEMAIL)
 */
public class MsdkSendSecureEmailVerify {

	public MsdkSendSecureEmailVerify(final Context context, String app_token, String request_token, String email, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_SENDSECUREEMAIL, null, null, new HttpRequest.SuccessCallback() {
			public void onSuccess(String result) {
				JSONObject json = HttpRequest.parse(result);
				if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
					success.onSuccess(json);
				} else {
					// A reply without error_code is reported as OTHER_ERROR.
					fail.onFail(json.optInt("error_code", SDKConfig.OTHER_ERROR));
				}
			}
		}, new SecureEmailVerifyFailRelay(this, fail), "app_token", app_token, "request_token", request_token, "email", email);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int code);
	}

}
