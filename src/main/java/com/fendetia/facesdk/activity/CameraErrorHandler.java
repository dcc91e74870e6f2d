/*
 * Receives camera errors from FaceRegistView and shows a non-cancelable dialog on Aty_FaceEmotion
 * whose only button finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.FaceRegistView;

final class CameraErrorHandler implements FaceRegistView.ICameraError {

	/**
	 * Package-visible so CameraErrorDismissListener can finish the activity through this handler.
	 */
	Aty_FaceEmotion emotionActivity;

	CameraErrorHandler(Aty_FaceEmotion emotionActivity) {
		this.emotionActivity = emotionActivity;
	}

	@Override
	public final void cameraError() {
		// No dialog is built once the activity is finishing.
		if (!emotionActivity.isFinishing()) {
			new AlertDialog.Builder(emotionActivity)
					.setMessage(MResource.getIdByName(emotionActivity,
							"string", "superid_tips_cameraerrortips"))
					.setCancelable(false)
					.setPositiveButton(MResource.getIdByName(emotionActivity,
							"string", "superid_action_sure"),
							new CameraErrorDismissListener(this)).show();

		}
	}

}
