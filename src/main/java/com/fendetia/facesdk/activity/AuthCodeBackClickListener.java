package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class AuthCodeBackClickListener implements DialogInterface.OnClickListener {

	private AuthCodeFailCallback holder;

	AuthCodeBackClickListener(AuthCodeFailCallback fail) {
		this.holder = fail;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.detectActivity.eAnalytics.addEvent("304");
		// Same event and 106 result as BackClickListener, set before finish().
		holder.detectActivity.setResult(106);
		holder.detectActivity.finish();
	}

}
