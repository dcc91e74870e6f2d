/*
 * Confirm button of the camera error dialog from CameraErrorHandler; it finishes the emotion
 * activity without setting a result first.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class CameraErrorDismissListener implements DialogInterface.OnClickListener {

	private CameraErrorHandler handler;

	CameraErrorDismissListener(CameraErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		handler.emotionActivity.finish();

	}

}
