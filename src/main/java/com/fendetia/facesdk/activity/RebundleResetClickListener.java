/*
 * Reset button for the rebundle failure dialog: it logs event 306 and hides the contain view
 * before calling facedetection again on the detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

final class RebundleResetClickListener implements DialogInterface.OnClickListener {

	private RebundleAccountFailCallback holder;

	RebundleResetClickListener(RebundleAccountFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// 开始活体检测
		holder.detectActivity.eAnalytics.addEvent("306");
		holder.detectActivity.contain.setVisibility(View.GONE);
		holder.detectActivity.facedetection();
	}

}
