/*
 * Changes the app uid tied to an access token by posting the app token, access token and new uid.
 * UpdateAppUidSuccessHandler, which receives the Context and both callbacks, and
 * UpdateAppUidFailHandler report the result as int codes.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 更新 app_uid (POST ACTION_UPDATEAPPUID)
 */
public class MsdkUpdateAppUid {

	public MsdkUpdateAppUid(final Context context, String app_token, String access_token, String app_uid, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_UPDATEAPPUID, null, null, new UpdateAppUidSuccessHandler(this, context, success, fail), new UpdateAppUidFailHandler(this, fail), "app_token", app_token, "access_token", access_token, "app_uid", app_uid);
	}

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
