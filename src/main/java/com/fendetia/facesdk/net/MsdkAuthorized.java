/*
 * Asks whether a phone's user has authorized the app and reduces the reply to an int. Success
 * gives ISAUTHORIZED or NOAUTHORIZED. The freeze and thaw codes also use the success callback, and
 * any other code uses the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/*
 * 查询用户是否已授权本应用 (POST ACTION_USERAUTHORIZED)
 */
public class MsdkAuthorized {

	public MsdkAuthorized(final Context context, String app_token, String phone, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_USERAUTHORIZED, null, null, new HttpRequest.SuccessCallback() {
			public void onSuccess(String result) {
				JSONObject json = HttpRequest.parse(result);
				// This is read before the status check so that both non-success branches share it.
				// It defaults to OTHER_ERROR.
				int code = json.optInt("error_code", SDKConfig.OTHER_ERROR);
				if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
					JSONObject data = json.optJSONObject("data");
					// A missing data object or a missing authorized flag counts as NOAUTHORIZED.
					success.onSuccess(data != null && data.optBoolean("authorized") ? SDKConfig.ISAUTHORIZED : SDKConfig.NOAUTHORIZED);
				} else if (code == SDKConfig.ONFREEZEACCOUNT || code == SDKConfig.ONTHAWACCOUNT) {
					success.onSuccess(code);
				} else {
					fail.onFail(code);
				}
			}
		}, new HttpRequest.FailCallback() {
			public void onFail() {
				fail.onFail(SDKConfig.OTHER_ERROR);
			}
		}, "app_token", app_token, "phone", phone);
	}

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int code);
	}

}
