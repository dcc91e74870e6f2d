/*
 * Runnable that hides the auth screen's loading progress and switcher, first stepping the switcher
 * back one view when goback is set.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class AuthViewUpdater implements java.lang.Runnable {
	AuthViewUpdater(Aty_Auth activity, boolean goback) {
		this.activity = activity;
		this.goback = goback;
	}

	private Aty_Auth activity;
	private final boolean goback;

	public final void run() {
		if (goback) {
			activity.msSwitcher.showPrevious();
		}
		activity.loadingprogress.setVisibility(View.GONE);
		activity.msSwitcher.setVisibility(View.GONE);
	}
}
