package com.fendetia.facesdk;

import android.content.Context;

/**
 * 人脸 SDK 入口: 初始化与调试开关
 */
public class SuperID {

	private static Context sContext;
	private static boolean sDebugMode;

	public static void initFaceSDK(Context context) {
		sContext = context.getApplicationContext();
	}

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
	}
}
