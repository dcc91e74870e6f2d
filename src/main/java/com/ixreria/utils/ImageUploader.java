/*
 * Runs UpYunHelper.writeFile for one path on an AsyncTask worker thread and forwards the task's
 * main-thread callbacks to an ImageUploadListener.
 */
package com.ixreria.utils;

import android.os.AsyncTask;

/** Uploads one file to UpYun off the main thread; hands the file's URL (null on failure) to the listener. */
public class ImageUploader extends AsyncTask<Void, Integer, String> {

	public interface ImageUploadListener {
		void onPreExecute();

		void onProgressUpdate(Integer... values);

		void onPostExecute(String result);
	}

	private final UpYunHelper.FILE_TYPE fileType;
	private final String path;
	private final ImageUploadListener listener;

	/**
	 * The listener is called without null checks, so it must not be null.
	 */
	public ImageUploader(UpYunHelper.FILE_TYPE fileType, String path, ImageUploadListener listener) {
		this.fileType = fileType;
		this.path = path;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// A new UpYunHelper is made for each upload, bound to this task's file type.
		return new UpYunHelper(fileType).writeFile(path);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {
		// onPreExecute and onPostExecute run on the main thread, so the listener may update views
		// there.
		listener.onPostExecute(result);
	}
}
