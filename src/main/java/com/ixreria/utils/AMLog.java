/*
 * Wraps android.util.Log. The one-argument forms log under the fixed TAG and the two-argument
 * forms under the caller's tag; sysLog prints to standard output instead.
 */
package com.ixreria.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class AMLog {

	private static final String TAG = "ixreria";

	public static void d(String msg) {
		// Concatenating with "" turns a null message into the text "null", so Log is never handed
		// a null string.
		Log.d(TAG, "" + msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void e(String msg) {
		Log.e(TAG, "" + msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}

	public static void i(String msg) {
		Log.i(TAG, "" + msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, "" + msg);
	}

	public static void sysLog(String msg) {
		System.out.println(msg);
	}
}
