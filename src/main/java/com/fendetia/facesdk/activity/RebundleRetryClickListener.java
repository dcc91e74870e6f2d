/*
 * Retry button for the rebundle failure dialog: it logs event 303 and calls rebundleAccount again
 * on the detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RebundleRetryClickListener implements DialogInterface.OnClickListener {

	private RebundleAccountFailCallback holder;

	RebundleRetryClickListener(RebundleAccountFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("303");
		holder.detectActivity.rebundleAccount();
	}

}
