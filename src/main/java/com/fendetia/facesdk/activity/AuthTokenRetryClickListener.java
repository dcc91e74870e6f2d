/*
 * Retry button of the dialog built by AuthTokenFailCallback; it keeps the info string and photo
 * file of the failed attempt so the same access-token request can be sent again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class AuthTokenRetryClickListener implements
		android.content.DialogInterface.OnClickListener {
	AuthTokenRetryClickListener(AuthTokenFailCallback failCallback,
			final String info, final java.io.File photoFile) {
		this.failCallback = failCallback;
		this.info = info;
		this.photoFile = photoFile;
	}

	private AuthTokenFailCallback failCallback;
	/**
	 * Both fields are final and set at construction, so every tap resends the same pair.
	 */
	private final java.io.File photoFile;
	private final String info;

	/**
	 * Logs a retry and repeats the token request with the info string and photo file of the failed
	 * attempt.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		failCallback.activity.eAnalytics.addEvent("303");
		failCallback.activity.requestAccessToken(info, photoFile);
	}
}
