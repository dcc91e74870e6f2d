package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class ExitWith121ClickListener implements DialogInterface.OnClickListener {

	private AuthorizedFailCallback holder;

	ExitWith121ClickListener(AuthorizedFailCallback fail) {
		holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("305");
		// Result 121 is set before finish() so the caller receives it.
		holder.detectActivity.setResult(121);
		holder.detectActivity.finish();

	}

}
