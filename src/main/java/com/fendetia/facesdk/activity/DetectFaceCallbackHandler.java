/*
 * Bridges FaceRegistView's capture callback to the base detect activity. On a captured face it
 * turns off the flash and the night overlay, stops the timer, hides the info overlay and clears
 * isfacedete, then hands off to mFaceCallback.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;

final class DetectFaceCallbackHandler implements com.fendetia.facesdk.view.FaceRegistView.IFaceCallback {
	private Aty_BaseFaceDetect activity;

	DetectFaceCallbackHandler(Aty_BaseFaceDetect activity) {
		this.activity = activity;
	}

	/**
	 * Called on a captured face; stops the no-face timer and marks detection finished before
	 * mFaceCallback.
	 */
	public final void faceCallback() {
		// The event is logged only when adddata is set.
		if (activity.adddata)
			activity.eAnalytics.addEvent("102");
		activity.showFlush(false);
		if (activity.nightMode) {
			activity.showDark(false);
		}
		activity.stopTimer();
		activity.infoSurfaceView.setVisibility(View.INVISIBLE);
		// Cleared before mFaceCallback, so any check of isfacedete made during that call already
		// sees detection as over.
		activity.isfacedete = false;
		activity.mFaceCallback();
		// Set after mFaceCallback returns, so code run inside it still sees the previous file.
		activity.file = new java.io.File(SDKConfig.TEMP_PATH + "/face.bin");
	}
}
