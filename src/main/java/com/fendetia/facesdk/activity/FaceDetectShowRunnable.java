/*
 * Runs on the UI thread when the face timer fires: stops the face view's scanning and picture
 * saving, then fades in the no-face tip and the scan background.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SAnimation;

final class FaceDetectShowRunnable implements java.lang.Runnable {
	FaceDetectShowRunnable(FaceDetectTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	private FaceDetectTimerTask timerTask;

	public final void run() {
		if (timerTask.activity.isFinishing())
			return;
		// The event is recorded only when adddata is set.
		if (timerTask.activity.adddata)
			timerTask.activity.eAnalytics.addEvent("103");
		timerTask.activity.mFaceRegistView.isstart = false;
		timerTask.activity.mFaceRegistView.savepic = false;
		timerTask.activity.noFaceTips
				.setVisibility(View.VISIBLE);
		timerTask.activity.noFaceTips
				.setAnimation(SAnimation.alphaShow());
		timerTask.activity.scanFaceBg
				.setVisibility(View.VISIBLE);
		// The background's animation is built from all three views: the background, the face view
		// and the tip.
		timerTask.activity.scanFaceBg
				.setAnimation(SAnimation
						.animAlpha(
								timerTask.activity.scanFaceBg,
								timerTask.activity.mFaceRegistView,
								timerTask.activity.noFaceTips));
	}
}
