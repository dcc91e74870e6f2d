/*
 * Hides the loading UI on the detect activity, and leaves it untouched if the activity is
 * finishing.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class ProgressHideRunnable implements Runnable {

	private Aty_FaceDetect detectActivity;
	private final boolean flipBack;

	ProgressHideRunnable(Aty_FaceDetect detectActivity, boolean flipBack) {
		this.detectActivity = detectActivity;
		this.flipBack = flipBack;
	}

	@Override
	public final void run() {
		if (!detectActivity.isFinishing()) {
			// stop loading
			if (flipBack) {
				detectActivity.msSwitcher.showPrevious();
			}
			detectActivity.loadingprogress
					.setVisibility(View.GONE);
			detectActivity.msSwitcher.setVisibility(View.GONE);
		}

	}

}
