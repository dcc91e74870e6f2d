/*
 * Deferred reset after a failed login, reached through LoginFailCallback.activity. It hides the
 * contain overlay, re-enables the login view's widgets and restarts face detection.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class LoginResetDetectRunnable implements Runnable {

	private LoginFailCallback holder;

	LoginResetDetectRunnable(LoginFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void run() {
		// Runs deferred, so views are touched only while the activity is not finishing.
		if (!holder.activity.isFinishing()) {
			holder.activity.contain.setVisibility(View.GONE);
			holder.activity.loginView.wigetEnable();
			holder.activity.facedetection();
		}

	}

}
