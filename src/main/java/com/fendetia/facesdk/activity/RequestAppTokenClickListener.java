package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class RequestAppTokenClickListener implements
		DialogInterface.OnClickListener {

	LoginFailCallback holder;

	private final String phone;

	RequestAppTokenClickListener(LoginFailCallback holder, String phone) {
		this.holder = holder;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		// Loading shows before the asynchronous token request; on success the login then runs with
		// the phone.
		holder.activity.showLoading("");
		SuperID.requestApptoken(holder.activity.context,
				new LoginAppTokenSuccessCallback(this, phone),
				new LoginAppTokenFailCallback(this));
	}

}
