/*
 * Retry button of the default authorization-failure dialog: it logs event 303, shows loading and
 * reruns isuserauth with the stored phone, without refreshing the app token.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RetryAuthClickListener implements DialogInterface.OnClickListener {

	private AuthorizedFailCallback holder;

	private final String phone;

	RetryAuthClickListener(AuthorizedFailCallback fail, String phone) {
		holder = fail;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("303");
		holder.detectActivity.showLoading("");
		holder.detectActivity.isuserauth(phone);

	}

}
