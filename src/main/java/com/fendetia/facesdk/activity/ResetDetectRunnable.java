/*
 * Posted task that hides the result overlay, starts a new face detection and caches "isfirststep"
 * as "no".
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;

final class ResetDetectRunnable implements Runnable {
	private Aty_FaceDetect detect;

	ResetDetectRunnable(Aty_FaceDetect detect) {
		this.detect = detect;
	}

	@Override
	public final void run() {
		detect.contain.setVisibility(View.GONE);
		detect.facedetection();
		// 标记不再是第一步
		Cache.saveCached(detect.context, "isfirststep", "no");
	}
}
