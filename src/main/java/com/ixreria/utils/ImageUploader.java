package com.ixreria.utils;

import android.os.AsyncTask;

/**
 * 后台把一张本地图片传到又拍云, 结果为图片的网址 (失败为 null)
 */
public class ImageUploader extends AsyncTask<Void, Integer, String> {

	public interface ImageUploadListener {
		void onPreExecute();

		void onPostExecute(String result);

		void onProgressUpdate(Integer... values);
	}

	private UpYunHelper.FILE_TYPE mType;
	private String mPath;
	private ImageUploadListener mListener;

	public ImageUploader(UpYunHelper.FILE_TYPE type, String path, ImageUploadListener listener) {
		mType = type;
		mPath = path;
		mListener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (mListener != null) {
			mListener.onPreExecute();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return new UpYunHelper(mType).writeFile(mPath);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (mListener != null) {
			mListener.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (mListener != null) {
			mListener.onPostExecute(result);
		}
	}
}
