/*
 * Retry button of the network-error dialog: records an analytics event and repeats the activity's
 * updateAppInfo call.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RetryUpdateClickListener implements
		android.content.DialogInterface.OnClickListener {
	RetryUpdateClickListener(AuthIntFailCallback failCallback) {
		this.failCallback = failCallback;
	}

	private AuthIntFailCallback failCallback;

	public final void onClick(DialogInterface dialog, int which) {
		failCallback.activity.eAnalytics.addEvent("303");
		failCallback.activity.updateAppInfo();
	}
}
