/*
 * Back button of the network-error dialog: records an analytics event and closes the auth screen
 * with the NETWORKFAIL result, so the caller learns the request failed.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class BackCancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	BackCancelClickListener(AuthIntFailCallback failCallback) {
		this.failCallback = failCallback;
	}

	private AuthIntFailCallback failCallback;

	public final void onClick(DialogInterface dialog, int which) {
		failCallback.activity.eAnalytics.addEvent("304");
		failCallback.activity.setResult(SDKConfig.NETWORKFAIL);
		failCallback.activity.finish();
	}
}
