/*
 * Exit button for the RebundleAccountFailCallback dialog: it logs event 308, sets result
 * SDKConfig.REQUESTREBUNDLE_FAIL on the detect activity and then finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class RebundleExitClickListener implements DialogInterface.OnClickListener {

	private RebundleAccountFailCallback holder;

	RebundleExitClickListener(RebundleAccountFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("308");
		holder.detectActivity.setResult(SDKConfig.REQUESTREBUNDLE_FAIL);
		holder.detectActivity.finish();
	}

}
