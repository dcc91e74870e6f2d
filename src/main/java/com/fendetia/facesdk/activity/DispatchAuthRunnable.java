/*
 * Runs login on the detect activity. It calls loginWithPhone or loginWithoutPhone, chosen by the
 * activity's useLoginPhone flag when the runnable executes, and passes both stored values in
 * order.
 */
package com.fendetia.facesdk.activity;

final class DispatchAuthRunnable implements Runnable {

	private Aty_FaceDetect detectActivity;
	private final String firstValue;
	private final String secondValue;

	DispatchAuthRunnable(Aty_FaceDetect detectActivity, String firstValue, String secondValue) {
		this.detectActivity = detectActivity;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public final void run() {
		// Nothing runs if the activity is already finishing when the runnable executes.
		if (!detectActivity.isFinishing()) {
			if (detectActivity.useLoginPhone) {
				detectActivity.loginWithPhone(firstValue, secondValue);
			} else {
				detectActivity.loginWithoutPhone(firstValue, secondValue);
			}
		}

	}


}
