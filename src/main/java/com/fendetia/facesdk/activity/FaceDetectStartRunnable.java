/*
 * Starts face detection: a running detection thread is reset to scan again with a zero count, and
 * a thread that is not alive is started.
 */
package com.fendetia.facesdk.activity;

final class FaceDetectStartRunnable implements java.lang.Runnable {
	FaceDetectStartRunnable(Aty_BaseFaceDetect activity) {
		this.activity = activity;
	}

	private Aty_BaseFaceDetect activity;

	public final void run() {
		if (activity.isFinishing())
			return;
		activity.isfacedete = true;
		// With no thread, only isfacedete is set.
		if (activity.mFaceRegistView.thread != null) {
			if (activity.mFaceRegistView.thread.isAlive()) {
				activity.mFaceRegistView.isstart = true;
				activity.mFaceRegistView.savepic = true;
				activity.mFaceRegistView.count = 0;
			} else
				activity.mFaceRegistView.thread.start();
		}
	}
}
