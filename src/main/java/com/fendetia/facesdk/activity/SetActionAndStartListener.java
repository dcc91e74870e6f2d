/*
 * Dialog button for LoginFailCallback that switches the activity's action to
 * SDKConfig.INTENT_ACTION_BUNDLE and then starts authorization with the stored value.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class SetActionAndStartListener implements DialogInterface.OnClickListener {

	private LoginFailCallback holder;

	private final String value;

	SetActionAndStartListener(LoginFailCallback success, String value) {
		holder = success;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// The action is changed before startAuth runs, so the call sees the bundle action.
		holder.activity.action = SDKConfig.INTENT_ACTION_BUNDLE;
		holder.activity.startAuth(value);

	}

}
