package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class AuthCodeRetryClickListener implements DialogInterface.OnClickListener {

	private AuthCodeFailCallback holder;
	private final String value;

	AuthCodeRetryClickListener(AuthCodeFailCallback fail, String value) {
		this.holder = fail;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("303");
		// Requests the auth code again with the value of the failed request.
		holder.detectActivity.requestAuthCode(value);
	}

}
