package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * A failed token fetch is not handled, so the retry just stops.
 */
final class AppTokenFailCallback implements SuperID.FailCallback {

	AppTokenFailCallback(RequestTokenClickListener stm) {
	}

	@Override
	public final void onFail() {
	}

}
