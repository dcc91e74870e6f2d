package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RetryAuthClickListener implements DialogInterface.OnClickListener {

	private AuthorizedFailCallback holder;

	private final String value;

	RetryAuthClickListener(AuthorizedFailCallback fail, String value) {
		holder = fail;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("303");
		// Loading is shown again because AuthorizedFailCallback hid it before showing this dialog.
		holder.detectActivity.showLoading("");
		holder.detectActivity.isuserauth(value);

	}

}
