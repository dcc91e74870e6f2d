/*
 * Confirm button of the authorization auditing dialog: it logs event 305, sets result
 * SDKConfig.ONTHAW_ACCOUNT and then finishes the detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class ExitWith121ClickListener implements DialogInterface.OnClickListener {

	private AuthorizedFailCallback holder;

	ExitWith121ClickListener(AuthorizedFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("305");
		holder.detectActivity.setResult(SDKConfig.ONTHAW_ACCOUNT);
		holder.detectActivity.finish();

	}

}
