/*
 * Opens a three-item chooser for a new avatar when the avatar view is tapped, after recording an
 * analytics event; AvatarSourceDialogListener handles the chosen item.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.view.View;

import com.fendetia.facesdk.common.MResource;

final class AvatarClickListener implements View.OnClickListener {
	Aty_EditUserinfo activity;

	AvatarClickListener(Aty_EditUserinfo activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.eAnalytics.addEvent("008");
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		// Item order matters: the listener maps index 0 to the album and 1 to the camera, and
		// treats 2, the cancel item, as a plain dismiss.
		builder.setItems(new CharSequence[] {
				activity
						.getText(MResource
								.getIdByName(activity
										.getApplication(), "string",
										"superid_action_takefromalbum")),
				activity
						.getText(MResource
								.getIdByName(activity
										.getApplication(), "string",
										"superid_action_takepic")),
				activity
						.getText(MResource
								.getIdByName(activity
										.getApplication(), "string",
										"superid_action_cancel")) },
				new AvatarSourceDialogListener(this));
		builder.show();
	}
}
