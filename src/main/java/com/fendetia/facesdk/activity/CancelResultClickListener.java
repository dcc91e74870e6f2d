package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class CancelResultClickListener implements DialogInterface.OnClickListener {

	private AuthorizedSuccessCallback holder;

	CancelResultClickListener(AuthorizedSuccessCallback success) {
		holder = success;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.activity.eAnalytics.addEvent("302");
		// Result 110 is set before finish() so the caller receives it.
		holder.activity.setResult(110);
		holder.activity.finish();

	}

}
