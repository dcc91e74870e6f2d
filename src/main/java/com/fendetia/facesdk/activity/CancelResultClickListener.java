/*
 * Cancel button for an AuthorizedSuccessCallback dialog: it logs event 302, sets result
 * SDKConfig.AUTH_BACK on that callback's activity and then finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class CancelResultClickListener implements DialogInterface.OnClickListener {

	private AuthorizedSuccessCallback holder;

	CancelResultClickListener(AuthorizedSuccessCallback success) {
		holder = success;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.activity.eAnalytics.addEvent("302");
		holder.activity.setResult(SDKConfig.AUTH_BACK);
		holder.activity.finish();

	}

}
