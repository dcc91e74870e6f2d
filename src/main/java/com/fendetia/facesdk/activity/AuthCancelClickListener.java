/*
 * Dialog button handler for the auth screen that records an analytics event and then cancels the
 * dialog it belongs to.
 */
package com.fendetia.facesdk.activity;

final class AuthCancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	AuthCancelClickListener(Aty_Auth activity) {
		this.activity = activity;
	}

	private Aty_Auth activity;

	public final void onClick(android.content.DialogInterface dialog, int which) {
		activity.eAnalytics.addEvent("314");
		dialog.cancel();
	}
}
