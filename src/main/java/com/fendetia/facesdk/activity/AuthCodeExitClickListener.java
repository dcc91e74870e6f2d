/*
 * Confirm button of the auditing dialog from AuthCodeFailCallback: it logs event 305, sets result
 * SDKConfig.ONTHAW_ACCOUNT on the detect activity and then finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class AuthCodeExitClickListener implements DialogInterface.OnClickListener {

	private AuthCodeFailCallback holder;

	AuthCodeExitClickListener(AuthCodeFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("305");
		holder.detectActivity.setResult(SDKConfig.ONTHAW_ACCOUNT);
		holder.detectActivity.finish();
	}

}
