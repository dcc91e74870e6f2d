/*
 * Back button of the dialog built by AuthTokenFailCallback; it reaches the activity through that
 * callback's activity field and leaves instead of retrying.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class AuthTokenBackClickListener implements
		android.content.DialogInterface.OnClickListener {
	AuthTokenBackClickListener(AuthTokenFailCallback failCallback) {
		this.failCallback = failCallback;
	}

	private AuthTokenFailCallback failCallback;

	/**
	 * Logs the back choice and finishes with result 106, the same as BackCancelClickListener.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		failCallback.activity.eAnalytics.addEvent("304");
		// setResult has to come before finish() for the caller to receive this code.
		failCallback.activity.setResult(SDKConfig.NETWORKFAIL);
		failCallback.activity.finish();
	}
}
