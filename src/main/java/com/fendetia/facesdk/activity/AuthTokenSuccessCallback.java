/*
 * Saves the session from a successful access-token request, then either finishes auth or moves on
 * to updating app user info.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

final class AuthTokenSuccessCallback implements com.fendetia.facesdk.net.MsdkAccessToken.SuccessCallback {
	AuthTokenSuccessCallback(Aty_Auth activity) {
		this.activity = activity;
	}

	private Aty_Auth activity;

	public final void onSuccess(org.json.JSONObject result) {
		activity.eAnalytics.addEvent("198");
		// Phone and name come from the activity, not the response; with optString, any missing
		// response key is saved as an empty string.
		Cache.saveCached(activity,
				"uid", result.optString("uid"),
				"access_token", result.optString("access_token"),
				"phone", activity.phoneNum, "name", activity.name,
				"info", result.optString("info"));
		Cache.saveIntCached(activity,
				"access_token_expired", result.optInt("expired"));
		// 更新用户个人信息
		if (activity.appUserInfo.equals("")) {
			activity.setResult(SDKConfig.AUTH_SUCCESS);
			activity.finish();
		} else
			activity.updateAppInfo();
	}
}
