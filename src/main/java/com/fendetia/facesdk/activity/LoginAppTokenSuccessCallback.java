/*
 * Success half of the app-token request from RequestAppTokenClickListener. It puts the refreshed
 * token on the login activity and retries login.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class LoginAppTokenSuccessCallback implements SuperID.SuccessCallback {

	private RequestAppTokenClickListener clickListener;
	/**
	 * Fixed at construction, so each retry uses the phone of the failed attempt.
	 */
	private final String phone;

	LoginAppTokenSuccessCallback(RequestAppTokenClickListener clickListener, String phone) {
		this.clickListener = clickListener;
		this.phone = phone;
	}

	@Override
	public final void onSuccess(String msg) {
		// The token is read back from the cache, not from msg, and stored before
		// loginWithFaceImage runs.
		clickListener.holder.activity.app_token = Cache
				.getCached(clickListener.holder.activity.context, "app_token");
		clickListener.holder.activity.login(phone);

	}

}
