/*
 * Timer task that hands off to the UI thread before showing the no-face prompt, because Timer runs
 * its tasks on a background thread.
 */
package com.fendetia.facesdk.activity;

import java.util.TimerTask;

final class FaceDetectTimerTask extends TimerTask {
	FaceDetectTimerTask(Aty_BaseFaceDetect activity) {
		this.activity = activity;
	}

	Aty_BaseFaceDetect activity;

	@Override
	public final void run() {
		activity.runOnUiThread(new FaceDetectShowRunnable(this));
	}
}
