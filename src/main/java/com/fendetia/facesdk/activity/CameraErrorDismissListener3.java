package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class CameraErrorDismissListener3 implements
		android.content.DialogInterface.OnClickListener {
	CameraErrorDismissListener3(CameraErrorCallback callback) {
		this.callback = callback;
	}

	private CameraErrorCallback callback;

	/**
	 * Only way out of the camera error dialog; closes the detect screen.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		callback.activity.finish();
	}
}
