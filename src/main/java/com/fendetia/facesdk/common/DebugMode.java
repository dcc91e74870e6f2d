/*
 * Sends every message to Logcat under one fixed tag at info or error level, gated by the static
 * debugMode flag.
 */
package com.fendetia.facesdk.common;

import android.util.Log;

/** SDK 的调试日志: 只在 SuperID.setDebugMode(true) 后输出 */
public class DebugMode {
	private static final String TAG = "SuperID";
	public static boolean debugMode;

	public static void info(String msg) {
		if (debugMode) {
			Log.i(TAG, msg);
		}
	}

	public static void error(String msg) {
		if (debugMode) {
			Log.e(TAG, msg);
		}
	}
}
