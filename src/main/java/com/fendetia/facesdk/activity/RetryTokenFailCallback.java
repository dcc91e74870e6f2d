package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * Failure side of the token request from RetryTokenClickListener2.
 */
final class RetryTokenFailCallback implements SuperID.FailCallback {

	RetryTokenFailCallback(RetryTokenClickListener2 clickListener) {
		
	}

	@Override
	public final void onFail() {

	}

}
