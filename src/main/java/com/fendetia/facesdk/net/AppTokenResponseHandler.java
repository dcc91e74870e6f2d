/*
 * Turns the app-token reply into a data object for the success callback, or into a codeless
 * failure.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/** 应用令牌的回复: status 200 时把 data 交给调用方, 否则算失败 */
final class AppTokenResponseHandler implements HttpRequest.SuccessCallback {
	private final MsdkAppToken.SuccessCallback successCallback;
	private final MsdkAppToken.FailCallback failCallback;

	AppTokenResponseHandler(MsdkAppToken token, MsdkAppToken.SuccessCallback successCallback,
			MsdkAppToken.FailCallback failCallback) {
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	public final void onSuccess(String result) {
		JSONObject json = HttpRequest.parse(result);
		// A success status with no data object still counts as failure, because data stays null.
		JSONObject data = json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS ? json.optJSONObject("data") : null;
		if (data != null) {
			successCallback.onSuccess(data);
		} else if (failCallback != null) {
			failCallback.onFail();
		}
	}
}
