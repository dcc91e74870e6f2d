/*
 * Wraps JPushInterface: init sets up the push service for a Context, and startPush resumes the
 * service only when it has been stopped.
 */
package com.ixreria.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush 推送
 */
public class JpushUtils {

	public static void debug(boolean enable) {
		JPushInterface.setDebugMode(enable);
	}

	public static void init(Context context) {
		JPushInterface.init(context);
	}

	/**
	 * 推送被停止时恢复
	 */
	public static void startPush(Context context) {
		if (JPushInterface.isPushStopped(context)) {
			JPushInterface.resumePush(context);
		}
	}
}
