/*
 * Confirm button for an AuthorizedSuccessCallback dialog: it logs event 301, starts authorization
 * with the stored value and then records that same value as registPhone.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class ConfirmPathClickListener implements DialogInterface.OnClickListener {

	private AuthorizedSuccessCallback holder;

	private final String value;

	ConfirmPathClickListener(AuthorizedSuccessCallback success,
			String value) {
		holder = success;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		holder.activity.eAnalytics.addEvent("301");
		holder.activity.startAuth(value);
		// registPhone is assigned only after startAuth returns, so startAuth cannot read the new
		// value from this field.
		holder.activity.registPhone = value;

	}

}
