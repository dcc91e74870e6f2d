package com.fendetia.facesdk.common;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/** SDK 的小工具 */
public class Utils {

	/** 服务器给应用的权限 (缓存 app_action, JSON 文本) 里名为 right 的一项 */
	public static boolean appActionRight(Context context, String right) {
		String action = Cache.getCached(context, SDKConfig.KEY_APPACTION);
		if (action == null || action.length() == 0) {
			return false;
		}
		try {
			return new JSONObject(action).optBoolean(right);
		} catch (Exception e) {
			return false;
		}
	}

	/** 屏幕宽, 高 (像素) */
	public static int[] getScreenSizeArray(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
