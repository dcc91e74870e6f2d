/*
 * Hides the secure-email screen's loading progress and switcher, first stepping the switcher back
 * one view when goback is set.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class SecureEmailViewUpdater implements java.lang.Runnable {
	SecureEmailViewUpdater(Aty_SecureEmail activity, boolean goback) {
		this.activity = activity;
		this.goback = goback;
	}

	private Aty_SecureEmail activity;
	private final boolean goback;

	public final void run() {
		if (goback) {
			activity.msSwitcher.showPrevious();
		}

		activity.loadingprogress.setVisibility(View.GONE);
		activity.msSwitcher.setVisibility(View.GONE);
	}
}
