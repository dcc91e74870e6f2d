/*
 * Timer task whose run only posts a CountdownTickRunnable through runOnUiThread, so each tick's
 * view updates happen on the UI thread.
 */
package com.fendetia.facesdk.activity;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {

	Aty_FaceDetect detectActivity;

	CountdownTimerTask(Aty_FaceDetect detectActivity) {
		this.detectActivity = detectActivity;
	}

	@Override
	public final void run() {
		detectActivity.runOnUiThread(new CountdownTickRunnable(this));
	}



}
