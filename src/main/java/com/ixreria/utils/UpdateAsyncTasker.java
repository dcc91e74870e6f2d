/*
 * Downloads a file from the URL given as the first execute argument into a fixed ixreria.apk in
 * the app's download storage, reporting progress as it goes. The task's pre-execute, progress and
 * post-execute hooks are forwarded unchanged to an optional UpdateListener. That listener receives
 * the saved file's absolute path, or null on failure.
 */
package com.ixreria.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixreria.huanxin.video.util.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateAsyncTasker extends AsyncTask<String, Integer, String> {

	private static final int SECOND = 1000;
	/**
	 * Connect and read timeouts in milliseconds: 5 s and 10 s.
	 */
	private static final int CONNECT_TIME_OUT = 5 * SECOND;
	private static final int READ_TIME_OUT = 10 * SECOND;

	private Context mContext;
	private UpdateListener mUpdateListener;

	public UpdateAsyncTasker(Context context, UpdateListener updateListener) {
		mContext = context;
		mUpdateListener = updateListener;
	}

	@Override
	protected String doInBackground(String... params) {
		// Only the first argument is read; a null or empty URL returns null without any network
		// access.
		String url = params[0];
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			URL durl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) durl
					.openConnection();
			conn.setConnectTimeout(CONNECT_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			// The total length comes from the response header. HttpURLConnection gives -1 when the
			// server sends none, and that value is passed on as the progress maximum.
			int len = conn.getContentLength();
			// Every download writes to the same file name, replacing any earlier download.
			File f = new File(
					Utils.getIxreriaStoragePath(mContext, "download"), "ixreria.apk");
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(f));
			byte[] buf = new byte[1 * 1024 * 1024];

			InputStream is = conn.getInputStream();
			int size = -1;
			int downloadedSize = 0;
			// Progress pairs are (total length, bytes so far), published once before reading and
			// again after each chunk of up to 1 MiB. For example, a 3 MiB file whose reads each
			// fill the buffer gives (3145728, 0), then 1048576, 2097152 and 3145728 bytes.
			publishProgress(len, downloadedSize);
			while ((size = is.read(buf)) != -1) {
				downloadedSize += size;
				out.write(buf, 0, size);
				publishProgress(len, downloadedSize);
			}
			conn.disconnect();
			out.close();
			is.close();
			return f.getAbsolutePath();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Malformed URLs and IO errors both end in null, which the listener sees as a failure.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mUpdateListener != null) {
			mUpdateListener.onPostExecute(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mUpdateListener != null) {
			mUpdateListener.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (mUpdateListener != null) {
			mUpdateListener.onProgressUpdate(values);
		}
	}

	public interface UpdateListener {

		public void onPostExecute(String result);

		public void onProgressUpdate(Integer... values);

		public void onPreExecute();
	}
}
