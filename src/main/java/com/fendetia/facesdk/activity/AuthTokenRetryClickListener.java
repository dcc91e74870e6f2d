package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class AuthTokenRetryClickListener implements
		android.content.DialogInterface.OnClickListener {
	AuthTokenRetryClickListener(AuthTokenFailCallback failCallback,
			final String account, final java.io.File photoFile) {
		this.failCallback = failCallback;
		this.account = account;
		this.photoFile = photoFile;
	}

	private AuthTokenFailCallback failCallback;
	private final java.io.File photoFile;
	private final String account;

	/**
	 * Logs a retry and repeats the token request with the account and photo file of the failed
	 * attempt.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		failCallback.activity.eAnalytics.addEvent("303");
		failCallback.activity.requestAccessToken(account, photoFile);
	}
}
