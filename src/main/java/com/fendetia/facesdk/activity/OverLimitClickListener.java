/*
 * Confirm button of the over-limit dialog from AuthCodeFailCallback: it logs event 311, sets
 * result SDKConfig.PHONECODEOVERLIMIT and then finishes the detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class OverLimitClickListener implements DialogInterface.OnClickListener {

	private AuthCodeFailCallback holder;

	OverLimitClickListener(AuthCodeFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("311");
		holder.detectActivity.setResult(SDKConfig.PHONECODEOVERLIMIT);
		holder.detectActivity.finish();
	}

}
