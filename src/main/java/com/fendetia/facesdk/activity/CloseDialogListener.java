/*
 * Back button of the generic rebundle failure dialog; it logs event "304", returns
 * SDKConfig.NETWORKFAIL and closes the face-detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class CloseDialogListener implements DialogInterface.OnClickListener {
	private RebundleFailCallback parent;

	CloseDialogListener(RebundleFailCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.detect.eAnalytics.addEvent("304");
		parent.detect.setResult(SDKConfig.NETWORKFAIL);
		parent.detect.finish();
	}
}
