package com.ixreria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import com.ixreria.widget.imagecrop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选择图片: 拍照或从相册选; 单选时再经 CropImageActivity 裁剪. 宿主在 onActivityResult 里交给
 * {@link ActivityResultHandler#handleResult}.
 */
public class ImageChoiceDialog extends DialogFragment {

	public interface OnCropListener {
		void onCropFinished(ArrayList<String> imagePaths);
	}

	private Activity mHost;
	private int mCameraCode;
	private int mImageCode;
	private int mResultCode;
	private boolean mMultiSelect;
	private File mCameraFile;

	public ImageChoiceDialog(Activity host, int cameraCode, int imageCode, int resultCode) {
		mHost = host;
		mCameraCode = cameraCode;
		mImageCode = imageCode;
		mResultCode = resultCode;
		mCameraFile = new File(Utils.getIxreriaStoragePath(host, "camera"), "camera.jpg");
	}

	/** 多选时选中的图片不裁剪, 直接交回 */
	public void setMultiSelect(boolean multiSelect) {
		mMultiSelect = multiSelect;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(mHost).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							mCameraFile.getParentFile().mkdirs();
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
							mHost.startActivityForResult(intent, mCameraCode);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							mHost.startActivityForResult(intent, mImageCode);
						}
					}
				}).create();
	}

	/** 处理拍照、相册、裁剪的返回 */
	public class ActivityResultHandler {

		private int mWidth;
		private int mHeight;
		private OnCropListener mListener;

		public ActivityResultHandler(int width, int height, OnCropListener listener) {
			mWidth = width;
			mHeight = height;
			mListener = listener;
		}

		public void handleResult(int requestCode, int resultCode, Intent data) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			if (requestCode == mCameraCode) {
				chosen(mCameraFile.getAbsolutePath());
			} else if (requestCode == mImageCode && data != null && data.getData() != null) {
				chosen(pathOf(data.getData()));
			} else if (requestCode == mResultCode && data != null && data.getStringExtra("path") != null) {
				deliver(data.getStringExtra("path"));
			}
		}

		private void chosen(String path) {
			if (path == null) {
				return;
			}
			if (mMultiSelect) {
				deliver(path);
			} else {
				Intent intent = new Intent(mHost, CropImageActivity.class);
				intent.putExtra("path", path);
				intent.putExtra("width", mWidth);
				intent.putExtra("height", mHeight);
				mHost.startActivityForResult(intent, mResultCode);
			}
		}

		private void deliver(String path) {
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(path);
			if (mListener != null) {
				mListener.onCropFinished(paths);
			}
		}
	}

	/** 相册返回的图片的本地路径; 取不到时把内容复制到本地文件 */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = mHost.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		try {
			File file = new File(Utils.getIxreriaStoragePath(mHost, "camera"), "picked.jpg");
			file.getParentFile().mkdirs();
			InputStream in = mHost.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
