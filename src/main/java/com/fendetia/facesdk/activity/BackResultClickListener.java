/*
 * Back button of the authorization dialog for code 1006: it sets result SDKConfig.NETWORKFAIL and
 * finishes the detect activity without logging any analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class BackResultClickListener implements
		DialogInterface.OnClickListener {

	private AuthorizedFailCallback holder;

	BackResultClickListener(AuthorizedFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.setResult(SDKConfig.NETWORKFAIL);
		holder.detectActivity.finish();
	}

}
