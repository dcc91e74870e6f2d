/*
 * Builds the text of a crash report from a Throwable and a Context, without any file or network
 * I/O.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/** 崩溃报告的正文: 异常堆栈和设备信息 */
final class CrashLogUtil {

	/** 异常的完整堆栈 */
	static String stackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		// printStackTrace also prints the cause chain, so nested causes appear in the text as
		// "Caused by" sections.
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/** 设备信息 (JSON 文本) */
	static String deviceInfo(Context context) {
		JSONObject info = new JSONObject();
		try {
			info.put("package", context.getPackageName());
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("os_version", Build.VERSION.RELEASE);
		} catch (Exception e) {
			// 字段名固定, 不会出错
		}
		// If a put ever failed, the fields added before it are still returned.
		return info.toString();
	}
}
