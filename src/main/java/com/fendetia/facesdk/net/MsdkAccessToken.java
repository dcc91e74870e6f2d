/*
 * Exchanges a request token for an access token. One POST carries the app token, request token,
 * app uid and info, plus an avatar file under the field name avatar. Replies go to
 * AccessTokenSuccessHandler and AccessTokenFailHandler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 用 request_token 换取 access_token (POST ACTION_SDKACCESSTOKEN)
 */
public class MsdkAccessToken {

	public MsdkAccessToken(final Context context, String app_token, String request_token, String app_uid, String info, File avatar, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_SDKACCESSTOKEN, "avatar", avatar, new AccessTokenSuccessHandler(this, success, fail), new AccessTokenFailHandler(this, fail), "app_token", app_token, "request_token", request_token, "app_uid", app_uid, "info", info);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
