/*
 * The dialog holds the request codes and the camera file path that its result handler needs later.
 * Choosing an option starts the camera or AMAlbumActivity from the host activity, so the result
 * arrives in the host's onActivityResult. The host must pass that result to an
 * ActivityResultHandler built from this same dialog instance. The handler matches the request
 * code, collects paths, copying album pictures first, and calls the OnCropListener only when at
 * least one path survives.
 */
package com.ixreria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import com.ixreria.utils.album.AMAlbumActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Asks whether to take a photo or pick pictures from the album (AMAlbumActivity) and starts that screen; the
 * caller passes its onActivityResult to an ActivityResultHandler, which hands the pictures' paths
 * (for album pictures, the paths of copies in the app's images folder) to an OnCropListener.
 */
public class ImageChoiceDialog extends DialogFragment {

	public interface OnCropListener {
		void onCropFinished(ArrayList<String> mBitmapPaths);
	}

	/**
	 * Set by the constructor, or from getActivity() in onCreateDialog when the framework
	 * re-created the fragment through the no-argument constructor.
	 */
	private Activity activity;
	private int cameraRequestCode;
	private int imageRequestCode;
	private int resultRequestCode;
	private boolean multiSelect;
	/**
	 * Written when the camera option is chosen and read by ActivityResultHandler for the camera
	 * result.
	 */
	private String cameraPath;

	/**
	 * The framework re-creates fragments through a public no-argument constructor; the fields are
	 * then restored from the saved state.
	 */
	public ImageChoiceDialog() {
	}

	public ImageChoiceDialog(Activity activity, int cameraRequestCode, int imageRequestCode, int resultRequestCode) {
		this.activity = activity;
		this.cameraRequestCode = cameraRequestCode;
		this.imageRequestCode = imageRequestCode;
		this.resultRequestCode = resultRequestCode;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The request codes and multiSelect are kept so that a re-created dialog still starts
		// screens with the codes the host expects.
		outState.putInt("cameraRequestCode", cameraRequestCode);
		outState.putInt("imageRequestCode", imageRequestCode);
		outState.putInt("resultRequestCode", resultRequestCode);
		outState.putBoolean("multiSelect", multiSelect);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			cameraRequestCode = savedInstanceState.getInt("cameraRequestCode");
			imageRequestCode = savedInstanceState.getInt("imageRequestCode");
			resultRequestCode = savedInstanceState.getInt("resultRequestCode");
			multiSelect = savedInstanceState.getBoolean("multiSelect");
		}
		if (activity == null) {
			activity = getActivity();
		}
		return new AlertDialog.Builder(getActivity())
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// The picture file is named after the current milliseconds and placed
							// in the app's images folder, and EXTRA_OUTPUT makes the camera write
							// its full image there.
							File file = new File(Utils.getIxreriaStoragePath(activity, "images"), System.currentTimeMillis() + ".jpg");
							cameraPath = file.getPath();
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
							// It is started from the activity, not the fragment, so the result
							// reaches the activity's onActivityResult with cameraRequestCode
							// unchanged.
							activity.startActivityForResult(intent, cameraRequestCode);
						} else {
							Intent intent = new Intent(activity, AMAlbumActivity.class);
							intent.putExtra("multiSelect", multiSelect);
							activity.startActivityForResult(intent, imageRequestCode);
						}
					}
				}).create();
	}

	/** Turns the camera's or the gallery's result into file paths. */
	public class ActivityResultHandler {
		private final OnCropListener listener;

		/**
		 * This is an inner class, so it must be created from a dialog instance, as dialog.new
		 * ActivityResultHandler(...), because it reads that dialog's codes, cameraPath and
		 * activity.
		 */
		public ActivityResultHandler(int maxWidth, int maxHeight, OnCropListener listener) {
			this.listener = listener;
		}

		public void handleResult(int requestCode, int resultCode, Intent data) {
			// A cancelled or failed screen produces no callback.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			ArrayList<String> paths = new ArrayList<String>();
			if (requestCode == cameraRequestCode && cameraPath != null) {
				// The camera already wrote its file into the app's images folder, so that path is
				// used without a copy.
				paths.add(cameraPath);
			} else if (requestCode == imageRequestCode && data != null) {
				// 相册 (AMAlbumActivity) answers the picked paths under "selectedList"
				ArrayList<String> selected = data.getStringArrayListExtra("selectedList");
				if (selected != null) {
					for (String path : selected) {
						addCopy(paths, path);
					}
				}
			} else if (requestCode == resultRequestCode && data != null) {
				// Several picks come back as ClipData; a single pick comes back only through
				// getData().
				ClipData clip = data.getClipData();
				if (clip != null) {
					for (int i = 0; i < clip.getItemCount(); i++) {
						addPath(paths, clip.getItemAt(i).getUri());
					}
				} else {
					addPath(paths, data.getData());
				}
			} else {
				// An unrelated request code is left to the caller and produces no callback.
				return;
			}
			// If every copy or lookup failed, the listener is not called.
			if (!paths.isEmpty()) {
				listener.onCropFinished(paths);
			}
		}

		private void addPath(ArrayList<String> paths, Uri uri) {
			if (uri == null) {
				return;
			}
			// A file URI already names a path. Other URIs are looked up in MediaStore's DATA
			// column, using the first row only.
			if ("file".equals(uri.getScheme())) {
				addCopy(paths, uri.getPath());
				return;
			}
			Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					addCopy(paths, cursor.getString(0));
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}

		/** Adds a copy of the album's picture in the app's images folder, so that compressing it leaves the album's file alone. */
		private void addCopy(ArrayList<String> paths, String path) {
			FileOperate fileOperate = new FileOperate();
			// Adding paths.size() keeps names apart when several copies are made in the same
			// millisecond, as in <millis>_0.jpg and <millis>_1.png. A name with no extension ends
			// in a dot.
			String copy = Utils.getIxreriaStoragePath(activity, "images").getPath() + "/" + System.currentTimeMillis() + "_"
					+ paths.size() + "." + fileOperate.getExtensionName(path);
			// A failed copy drops that picture from the list; FileOperate has already logged the
			// reason.
			if (fileOperate.copyFile(path, copy)) {
				paths.add(copy);
			}
		}
	}
}
