/*
 * Closes the auth screen with the success result code as soon as the int request succeeds,
 * ignoring the returned value.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

final class AuthIntSuccessCallback implements com.fendetia.facesdk.SuperID.IntSuccessCallback {
	AuthIntSuccessCallback(Aty_Auth activity) {
		this.activity = activity;
	}

	private Aty_Auth activity;

	public final void onSuccess(int ret) {
		activity.setResult(SDKConfig.AUTH_SUCCESS);
		activity.finish();
	}
}
