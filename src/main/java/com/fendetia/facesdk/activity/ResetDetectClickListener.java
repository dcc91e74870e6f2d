/*
 * Reset button for a LoginFailCallback dialog: it logs event 306, hides the contain view,
 * re-enables the login view's widgets and restarts face detection.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

final class ResetDetectClickListener implements DialogInterface.OnClickListener {

	private LoginFailCallback holder;

	ResetDetectClickListener(LoginFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.activity.eAnalytics.addEvent("306");
		holder.activity.contain.setVisibility(View.GONE);
		// The widgets are enabled again before facedetection runs.
		holder.activity.loginView.wigetEnable();
		holder.activity.facedetection();

	}

}
