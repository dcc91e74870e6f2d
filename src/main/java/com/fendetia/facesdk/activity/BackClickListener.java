/*
 * Back button of the default authorization-failure dialog: it logs event 304, sets result
 * SDKConfig.NETWORKFAIL on the detect activity and then finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class BackClickListener implements DialogInterface.OnClickListener {

	private AuthorizedFailCallback holder;

	BackClickListener(AuthorizedFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("304");
		holder.detectActivity.setResult(SDKConfig.NETWORKFAIL);
		holder.detectActivity.finish();

	}

}
