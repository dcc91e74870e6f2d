/*
 * Back button of the rebundle network-error dialog; it returns SDKConfig.NETWORKFAIL to the caller
 * and closes the face-detect activity without logging an event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	private RebundleFailCallback parent;

	CancelDialogListener(RebundleFailCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.detect.setResult(SDKConfig.NETWORKFAIL);
		parent.detect.finish();
	}
}
