/*
 * Looks up the secure email tied to a request token by posting the app token and request token.
 * Parsing and errors are left to CheckEmailResponseHandler and CheckEmailFailHandler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/*
 * 查询安全邮箱 (POST ACTION_CHECKSECUREEMAIL)
 */
public class MsdkCheckSecureEmail {

	public MsdkCheckSecureEmail(final Context context, String app_token, String request_token, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_CHECKSECUREEMAIL, null, null, new CheckEmailResponseHandler(this, success, fail), new CheckEmailFailHandler(this, fail), "app_token", app_token, "request_token", request_token);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
