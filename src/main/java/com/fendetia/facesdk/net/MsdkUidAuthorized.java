/*
 * Checks authorization by app uid rather than phone, posting the app token and uid.
 * UidAuthorizedSuccessHandler receives the Context and both callbacks, and every outcome reaches
 * the caller as an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 按 app_uid 查询授权 (POST ACTION_UIDAUTHORIZED)
 */
public class MsdkUidAuthorized {

	public MsdkUidAuthorized(final Context context, String app_token, String app_uid, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_UIDAUTHORIZED, null, null, new UidAuthorizedSuccessHandler(this, context, success, fail), new UidAuthorizedFailHandler(this, fail), "app_token", app_token, "app_uid", app_uid);
	}

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
