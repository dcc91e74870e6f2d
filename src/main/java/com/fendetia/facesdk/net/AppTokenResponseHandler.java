package com.fendetia.facesdk.net;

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
		JSONObject data = null;
		try {
			JSONObject json = new JSONObject(result);
			if (json.optInt("status") == 200) {
				data = json.optJSONObject("data");
			}
		} catch (Exception e) {
			data = null;
		}
		if (data != null) {
			successCallback.onSuccess(data);
		} else if (failCallback != null) {
			failCallback.onFail();
		}
	}
}
