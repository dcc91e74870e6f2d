/*
 * Success callback for the app-token request made from the rebundle network-error dialog; it
 * refreshes the detect activity's token and retries the rebundle with the same phone and code.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class AppTokenSuccessCallback implements SuperID.SuccessCallback {
	private RequestTokenClickListener parent;
	private final String phone;
	private final String code;

	AppTokenSuccessCallback(RequestTokenClickListener parent, String phone, String code) {
		this.parent = parent;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public final void onSuccess(String result) {
		// The token is read back from Cache under "app_token" rather than taken from result.
		parent.parent.detect.app_token = Cache.getCached(parent.parent.detect.context, "app_token");
		parent.parent.detect.rebundle(phone, code);
	}
}
