/*
 * Updates an app's user info by posting the app token, access token and info string.
 * UpdateAppInfoSuccessHandler, which receives the Context and both callbacks, and
 * UpdateAppInfoFailHandler report the result as int codes.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 更新应用里的用户信息 (POST ACTION_UPDATEAPPINFO)
 */
public class MsdkUpdateAppInfo {

	public MsdkUpdateAppInfo(final Context context, String app_token, String access_token, String info, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_UPDATEAPPINFO, null, null, new UpdateAppInfoSuccessHandler(this, context, success, fail), new UpdateAppInfoFailHandler(this, fail), "app_token", app_token, "access_token", access_token, "info", info);
	}

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
