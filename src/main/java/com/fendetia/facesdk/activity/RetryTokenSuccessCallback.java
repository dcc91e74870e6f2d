/*
 * After the token refresh started from AuthorizedRetryTokenClickListener succeeds, it copies the
 * cached app token into the detect activity and reruns isuserauth with the stored phone.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class RetryTokenSuccessCallback implements SuperID.SuccessCallback {

	private AuthorizedRetryTokenClickListener holder;

	private final String phone;
	
    RetryTokenSuccessCallback(AuthorizedRetryTokenClickListener holder, String phone) {
		this.holder = holder;
		this.phone =  phone;
	}

	@Override
	public final void onSuccess(String msg) {
		// The activity is reached through two holders: the click listener's holder is the
		// AuthorizedFailCallback. The token is assigned before isuserauth runs, and msg is not
		// used.
		holder.holder.detectActivity.app_token = Cache.getCached(
				holder.holder.detectActivity.context, "app_token");
		holder.holder.detectActivity.isuserauth(phone);

	}

}
