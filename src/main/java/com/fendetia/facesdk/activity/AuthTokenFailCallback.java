/*
 * Handles a failed access-token request for the auth screen: two error codes end the screen at
 * once, and any other code offers a retry that repeats the request with the same info and photo.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;

/**
 * Handles an access-token failure; keeps the info string and photo file so retry repeats the same request.
 */
final class AuthTokenFailCallback implements com.fendetia.facesdk.net.MsdkAccessToken.FailCallback {
	Aty_Auth activity;
	private final java.io.File photoFile;
	private final String info;

	AuthTokenFailCallback(final Aty_Auth activity,
			final String info, final java.io.File photoFile) {
		this.activity = activity;
		this.info = info;
		this.photoFile = photoFile;
	}

	public final void onFail(final int errcode) {
		// Loading is hidden before the switch, so neither branch leaves the spinner showing.
		activity.hideloading(false);
		switch (errcode) {
		// Codes 1011 and 1016 skip the dialog and finish with result 117, which the caller
		// receives.
		case 1011:
		case 1016:
			activity.setResult(117);
			activity.finish();
			break;
		default:
			activity.eAnalytics.addEvent("410");
			// No dialog is built on a finishing activity, though the event above is still
			// recorded.
			if (activity.isFinishing())
				return;
			activity.hideloading(false);
			new android.app.AlertDialog.Builder(activity)
					.setMessage(
							MResource.getIdByName(activity.getApplication(),
									"string", "superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(
									activity.getApplication(), "string",
									"superid_action_retry"),
							new AuthTokenRetryClickListener(this, info,
									photoFile))
					.setNegativeButton(
							MResource.getIdByName(
									activity.getApplication(), "string",
									"superid_action_back"),
							new AuthTokenBackClickListener(this)).show();
			break;
		}
	}
}
