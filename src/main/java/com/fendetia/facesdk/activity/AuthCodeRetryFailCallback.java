/*
 * Failure side of the token refresh that AuthCodeFailCallback starts for error 1006; its
 * constructor and onFail take no action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class AuthCodeRetryFailCallback implements SuperID.FailCallback {

	AuthCodeRetryFailCallback(AuthCodeFailCallback mAuthCodeFailCallback) {
		
	}

	@Override
	public final void onFail() {

	}

}
