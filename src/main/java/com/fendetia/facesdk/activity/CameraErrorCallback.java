/*
 * Reports a camera failure from the face view with a non-cancelable dialog whose confirm button is
 * handled by DetectCameraErrorDismissListener.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;

final class CameraErrorCallback implements com.fendetia.facesdk.view.FaceRegistView.ICameraError {
	CameraErrorCallback(Aty_BaseFaceDetect activity) {
		this.activity = activity;
	}

	Aty_BaseFaceDetect activity;

	public final void cameraError() {
		// The finishing check reads the static instance, not the stored activity field.
		if (Aty_BaseFaceDetect.instance.isFinishing())
			return;
		new android.app.AlertDialog.Builder(activity)
				.setMessage(
						MResource.getIdByName(activity,
								"string", "superid_tips_cameraerrortips"))
				.setCancelable(false)
				.setPositiveButton(
						MResource.getIdByName(activity,
								"string", "superid_action_sure"),
						new DetectCameraErrorDismissListener(this)).show();
	}
}
