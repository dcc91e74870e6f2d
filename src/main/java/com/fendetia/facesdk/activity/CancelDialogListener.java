package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

/**
 * Back button of the network-error dialog: finishes with result 106, logging no event.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	private RebundleFailCallback parent;

	CancelDialogListener(RebundleFailCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.detect.setResult(106);
		parent.detect.finish();
	}
}
