package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * Failure side of the token request started by RequestAppTokenClickListener.
 */
final class AppTokenFailCallback2 implements SuperID.FailCallback {

	AppTokenFailCallback2(RequestAppTokenClickListener clickListener) {
		
	}

	@Override
	public final void onFail() {
	}

}
