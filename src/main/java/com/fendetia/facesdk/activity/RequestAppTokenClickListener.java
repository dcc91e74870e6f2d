package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class RequestAppTokenClickListener implements
		DialogInterface.OnClickListener {

	LoginFailCallback holder;

	private final String value;

	RequestAppTokenClickListener(LoginFailCallback holder, String value) {
		this.holder = holder;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		// Loading shows before the asynchronous token request; on success the login then runs with
		// value.
		holder.activity.showLoading("");
		SuperID.requestApptoken(holder.activity.context,
				new LoginAppTokenSuccessCallback(this, value),
				new LoginAppTokenFailCallback(this));
	}

}
