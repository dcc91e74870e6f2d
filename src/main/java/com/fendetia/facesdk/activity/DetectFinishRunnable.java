/*
 * Posted task that, once a face detection finishes, opens the registration view with the phone
 * number to prefill.
 */
package com.fendetia.facesdk.activity;

final class DetectFinishRunnable implements Runnable {
	private FaceDetectRunnable holder;

	DetectFinishRunnable(FaceDetectRunnable holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// Skips the task when the activity is already closing.
		if (holder.activity.isFinishing()) {
			return;
		}
		// The login phone takes priority, then the static isphonenull flag, which shows the view
		// with no number, and only then the phone from the intent.
		if (holder.activity.useLoginPhone) {
			holder.activity.showRegistView(holder.activity.phoneNumber);
		} else if (Aty_FaceDetect.isphonenull) {
			// 手机号为空
			holder.activity.showRegistView(null);
		} else {
			holder.activity.showRegistView(holder.activity.intentPhone);
		}
	}
}
