// Stand-in for Umeng's update agent (not served): every check answers "no update" (status 1) to the listener.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** Status the listener gets: no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Answers later on the main thread, to the listener set by then (callers set it after this call). */
	public static void forceUpdate(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener current = listener;
				if (current != null) {
					current.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}

	/** Never reached: there is no update to show. */
	public static void showUpdateNotification(Context context, UpdateResponse updateInfo) {
	}
}
