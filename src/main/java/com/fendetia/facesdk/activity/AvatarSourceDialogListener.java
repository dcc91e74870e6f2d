/*
 * Acts on the avatar source picked in the chooser: the album item starts the gallery picker, and
 * the camera item reserves a MediaStore entry and starts a capture that writes into it.
 */
package com.fendetia.facesdk.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.Utils;

final class AvatarSourceDialogListener implements
		android.content.DialogInterface.OnClickListener {
	AvatarSourceDialogListener(AvatarClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private AvatarClickListener clickListener;

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Index 2, the cancel item, has no case, so the list dialog simply closes.
		switch (whichButton) {
		case 0:
			Intent intentPick = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 1 marks a gallery pick, while the capture below uses 0, so results can
			// be told apart.
			clickListener.activity.startActivityForResult(
					intentPick, 1);
			break;
		case 1:
			clickListener.activity.mContentResolver = clickListener.activity
					.getContentResolver();
			// Inserting an empty row gives the camera a target URI, which is stored in the
			// activity's photoUri field.
			clickListener.activity.photoUri = clickListener.activity
					.getContentResolver()
					.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new ContentValues());

			// When insert returns null no row was created, so the user gets an error toast instead
			// of a capture.
			if (clickListener.activity.photoUri == null) {
				Toast.makeText(
						clickListener.activity,
						MResource
								.getIdByName(
										clickListener.activity
												.getApplication(),
										"string",
										"superid_tips_takepicerror"),
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intentTake = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intentTake.putExtra(
						MediaStore.EXTRA_OUTPUT,
						clickListener.activity.photoUri);
				// Checks that some app can handle the capture intent before starting it; if none
				// can, only a toast is shown.
				if (Utils.isIntentSafe(
						clickListener.activity, intentTake))
					clickListener.activity.startActivityForResult(
							intentTake, 0);
				else
					Toast.makeText(
							clickListener.activity,
							MResource
									.getIdByName(
											clickListener.activity
													.getApplication(),
											"string",
											"superid_title_srvitem"),
							Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
