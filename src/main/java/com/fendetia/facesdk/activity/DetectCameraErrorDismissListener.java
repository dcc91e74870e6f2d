/*
 * Button of the camera-error dialog built by CameraErrorCallback; it reaches the detect activity
 * through that callback.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class DetectCameraErrorDismissListener implements
		android.content.DialogInterface.OnClickListener {
	DetectCameraErrorDismissListener(CameraErrorCallback callback) {
		this.callback = callback;
	}

	private CameraErrorCallback callback;

	/**
	 * Only way out of the camera error dialog; closes the detect screen.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// No setResult here, so unless a result was set earlier the caller gets the default
		// canceled result.
		callback.activity.finish();
	}
}
