/*
 * Retry button of the generic rebundle failure dialog; it logs "303" and resends the rebundle with
 * the same phone and code.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

	private RebundleFailCallback parent;

	private final String phone;
	private final String code;

	RetryClickListener(RebundleFailCallback parent, String phone, String code) {
		this.parent = parent;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.detect.eAnalytics.addEvent("303");
		// Reuses the current app token; no new token is requested on this path.
		parent.detect.rebundle(phone, code);
	}

}
