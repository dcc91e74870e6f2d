/*
 * Retry button of the rebundle network-error dialog; it requests a fresh app token first and lets
 * AppTokenSuccessCallback rerun the rebundle with the same phone and code.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class RequestTokenClickListener implements DialogInterface.OnClickListener {

	RebundleFailCallback parent;

	private final String phone;
	private final String code;

	RequestTokenClickListener(RebundleFailCallback parent, String phone, String code) {
		this.parent = parent;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The success callback keeps this listener so it can reach the activity through
		// parent.parent.detect.
		SuperID.requestApptoken(parent.detect.context, new AppTokenSuccessCallback(this, phone, code), new AppTokenFailCallback(this));
	}

}
