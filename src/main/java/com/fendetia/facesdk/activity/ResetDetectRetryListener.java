/*
 * Retry button for a LoginFailCallback dialog: it takes the same steps as
 * ResetDetectClickListener, hiding contain and re-enabling loginView widgets before facedetection.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

final class ResetDetectRetryListener implements DialogInterface.OnClickListener {

	private LoginFailCallback holder;

	ResetDetectRetryListener(LoginFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// 开始活体检测
		holder.activity.eAnalytics.addEvent("306");
		holder.activity.contain.setVisibility(View.GONE);
		holder.activity.loginView.wigetEnable();
		holder.activity.facedetection();

	}

}
