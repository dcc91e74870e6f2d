/*
 * Starts or restarts face capture on the features activity's FaceRegistView.
 */
package com.fendetia.facesdk.activity;

final class FaceRegistStartRunnable implements Runnable {

	private Aty_FaceFeatures featuresActivity;

	FaceRegistStartRunnable(Aty_FaceFeatures featuresActivity) {
		this.featuresActivity = featuresActivity;
	}

	@Override
	public final void run() {
		// While the view's thread is alive, capture restarts through flags: isstart and savepic
		// are set true and count is reset to 0. Otherwise the thread is started.
		if (featuresActivity.mFaceRegistView.thread.isAlive()) {
			featuresActivity.mFaceRegistView.isstart = true;
			featuresActivity.mFaceRegistView.savepic = true;
			featuresActivity.mFaceRegistView.count = 0;
		} else {
			featuresActivity.mFaceRegistView.thread.start();
		}

	}

}
