/*
 * Copies the device's logcat output into a time-stamped file under the app's log folder.
 * startLogcatManager runs logcat as a child process, and a daemon thread pumps its output into the
 * file. stopLogcatManager kills the process, which ends the stream and lets that thread finish.
 * mProcess is the only state, and the instance lock guards it.
 */
package com.ixreria.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把 logcat 输出记录到存储目录下的 log 文件中
 */
public class LogcatFileManager {

	private static LogcatFileManager sInstance;
	private Process mProcess;

	public static synchronized LogcatFileManager getInstance() {
		if (sInstance == null) {
			sInstance = new LogcatFileManager();
		}
		return sInstance;
	}

	public synchronized void startLogcatManager(Context context) {
		// A running process makes a second start a no-op, so only one file is written at a time.
		if (mProcess != null) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
		final File log = new File(Utils.getIxreriaStoragePath(context, "log"),
				"logcat-" + format.format(new Date()) + ".log");
		try {
			mProcess = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time" });
		} catch (IOException e) {
			AMLog.e("LogcatFileManager", "logcat not available: " + e.getMessage());
			// mProcess stays null, so a later call may try again.
			return;
		}
		final InputStream in = mProcess.getInputStream();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[4096];
				try {
					FileOutputStream out = new FileOutputStream(log);
					int n;
					// The loop ends when the stream reports its end, which happens once
					// stopLogcatManager destroys the process.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
				} catch (IOException e) {
					AMLog.e("LogcatFileManager", "" + e.getMessage());
				}
			}
		});
		// As a daemon, the pump thread never keeps the JVM running on its own.
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stopLogcatManager() {
		if (mProcess != null) {
			mProcess.destroy();
			mProcess = null;
		}
	}
}
