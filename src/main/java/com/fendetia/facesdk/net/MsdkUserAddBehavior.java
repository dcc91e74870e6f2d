/*
 * Records a user behaviour string against an access token. UserAddBehaviorSuccessHandler, which
 * receives the Context and both callbacks, and UserAddBehaviorFailHandler report the result as int
 * codes.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 记录用户行为 (POST ACTION_USERADDBEHAVIOR)
 */
public class MsdkUserAddBehavior {

	public MsdkUserAddBehavior(final Context context, String app_token, String access_token, String behaviour, final SuccessCallback success,
			final FailCallback fail) {
		// The form field is spelled behaviour.
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_USERADDBEHAVIOR, null, null, new UserAddBehaviorSuccessHandler(this, context, success, fail), new UserAddBehaviorFailHandler(this, fail), "app_token", app_token, "access_token", access_token, "behaviour", behaviour);
	}

	public interface SuccessCallback {
		void onSuccess(int code);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
