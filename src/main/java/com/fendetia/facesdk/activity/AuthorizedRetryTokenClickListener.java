package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class AuthorizedRetryTokenClickListener implements
		DialogInterface.OnClickListener {

	AuthorizedFailCallback holder;

	private final String value;

	AuthorizedRetryTokenClickListener(AuthorizedFailCallback fail, String value) {
		holder = fail;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// On success the refreshed token is stored and isuserauth reruns with the same value.
		SuperID.requestApptoken(holder.detectActivity.context,
				new RetryTokenSuccessCallback(this, value),
				new RetryTokenFailCallback(this));
	}

}
