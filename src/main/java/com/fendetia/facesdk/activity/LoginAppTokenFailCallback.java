/*
 * Does nothing on failure; its success half, LoginAppTokenSuccessCallback, stores the token and
 * calls login again.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * Failure side of the token request started by RequestAppTokenClickListener.
 */
final class LoginAppTokenFailCallback implements SuperID.FailCallback {

	LoginAppTokenFailCallback(RequestAppTokenClickListener clickListener) {
		
	}

	@Override
	public final void onFail() {
	}

}
