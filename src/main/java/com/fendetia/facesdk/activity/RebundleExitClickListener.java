package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RebundleExitClickListener implements DialogInterface.OnClickListener {

	private RebundleFailCallback2 holder;

	RebundleExitClickListener(RebundleFailCallback2 fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("308");
		// Result 123 is set before finish() so the caller receives it.
		holder.detectActivity.setResult(123);
		holder.detectActivity.finish();
	}

}
