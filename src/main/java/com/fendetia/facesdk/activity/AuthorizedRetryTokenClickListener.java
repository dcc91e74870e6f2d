/*
 * Retry button of the dialog built by AuthorizedFailCallback. Each tap fetches a new app token
 * with the detect activity's context and passes the saved phone to RetryTokenSuccessCallback.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class AuthorizedRetryTokenClickListener implements
		DialogInterface.OnClickListener {

	/**
	 * Package-visible; the callbacks created in onClick receive this listener.
	 */
	AuthorizedFailCallback holder;

	private final String phone;

	AuthorizedRetryTokenClickListener(AuthorizedFailCallback fail, String phone) {
		holder = fail;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// On success the refreshed token is stored and isuserauth reruns with the same phone.
		SuperID.requestApptoken(holder.detectActivity.context,
				new RetryTokenSuccessCallback(this, phone),
				new RetryTokenFailCallback(this));
	}

}
