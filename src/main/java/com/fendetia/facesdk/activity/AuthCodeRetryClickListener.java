package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class AuthCodeRetryClickListener implements DialogInterface.OnClickListener {

	private AuthCodeFailCallback holder;
	private final String phone;

	AuthCodeRetryClickListener(AuthCodeFailCallback fail, String phone) {
		this.holder = fail;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("303");
		// Requests the auth code again with the phone of the failed request.
		holder.detectActivity.requestAuthCode(phone);
	}

}
