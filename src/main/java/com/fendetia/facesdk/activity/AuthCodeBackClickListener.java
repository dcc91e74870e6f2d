/*
 * Back button of the auth-code network error dialog: it logs event 304, sets result
 * SDKConfig.NETWORKFAIL on the detect activity and then finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class AuthCodeBackClickListener implements DialogInterface.OnClickListener {

	private AuthCodeFailCallback holder;

	AuthCodeBackClickListener(AuthCodeFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("304");
		holder.detectActivity.setResult(SDKConfig.NETWORKFAIL);
		holder.detectActivity.finish();
	}

}
