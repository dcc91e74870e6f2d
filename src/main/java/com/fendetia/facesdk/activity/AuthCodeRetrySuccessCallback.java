package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class AuthCodeRetrySuccessCallback implements SuperID.SuccessCallback {

	private AuthCodeFailCallback holder;
	private final String phone;

	AuthCodeRetrySuccessCallback(AuthCodeFailCallback mAuthCodeFailCallback,
			String phone) {
		holder = mAuthCodeFailCallback;
		this.phone = phone;
	}

	@Override
	public final void onSuccess(String msg) {
		// The refreshed token is set before requestAuthCode runs again with the same phone.
		holder.detectActivity.app_token = Cache.getCached(
				holder.detectActivity.context, "app_token");
		holder.detectActivity.requestAuthCode(phone);
	}

}
