/*
 * Dialog button for LoginFailCallback that sets result SDKConfig.NETWORKFAIL and finishes the
 * login activity without logging any analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	private LoginFailCallback holder;

	FinishOnClickListener(LoginFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.activity.setResult(SDKConfig.NETWORKFAIL);
		holder.activity.finish();
	}

}
