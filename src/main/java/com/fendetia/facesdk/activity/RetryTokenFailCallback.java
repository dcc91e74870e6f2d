package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * Failure side of the token request from AuthorizedRetryTokenClickListener.
 */
final class RetryTokenFailCallback implements SuperID.FailCallback {

	RetryTokenFailCallback(AuthorizedRetryTokenClickListener clickListener) {
		
	}

	@Override
	public final void onFail() {

	}

}
