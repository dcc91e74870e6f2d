/*
 * Reacts to a failed int request on the auth screen by recording an analytics event and offering a
 * non-cancelable retry-or-back dialog.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;

final class AuthIntFailCallback implements com.fendetia.facesdk.SuperID.IntFailCallback {
	Aty_Auth activity;

	AuthIntFailCallback(Aty_Auth activity) {
		this.activity = activity;
	}

	public final void onFail(final int errcode) {
		activity.eAnalytics.addEvent("410");
		// Skips the dialog once the activity is finishing; the event above is still recorded.
		if (activity.isFinishing())
			return;
		// The retry and back handlers get this callback rather than the activity, and reach the
		// screen through its package-visible activity field.
		new android.app.AlertDialog.Builder(activity)
				.setMessage(
						MResource.getIdByName(activity.getApplication(),
								"string", "superid_tips_neterror"))
				.setCancelable(false)
				.setPositiveButton(
						MResource.getIdByName(activity.getApplication(),
								"string", "superid_action_retry"),
						new RetryUpdateClickListener(this))
				.setNegativeButton(
						MResource.getIdByName(activity.getApplication(),
								"string", "superid_action_back"),
						new BackCancelClickListener(this)).show();
	}
}
