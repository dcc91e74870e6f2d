/*
 * Only button of the under-review dialog; it logs "305", returns SDKConfig.ONTHAW_ACCOUNT and
 * closes the face-detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private RebundleFailCallback parent;

	ExitDialogListener(RebundleFailCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.detect.eAnalytics.addEvent("305");
		parent.detect.setResult(SDKConfig.ONTHAW_ACCOUNT);
		parent.detect.finish();
	}
}
