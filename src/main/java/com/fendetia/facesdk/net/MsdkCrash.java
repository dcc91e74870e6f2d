/*
 * Uploads a crash report, sending the device, date, SDK and OS versions, log and extra text as
 * form values. Replies go to CrashResponseHandler and CrashFailHandler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/*
 * 上传崩溃日志 (POST ACTION_CRASH)
 */
public class MsdkCrash {

	public MsdkCrash(final Context context, String app_token, String device, String date, String sdk_version, String os_version, String log, String others, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_CRASH, null, null, new CrashResponseHandler(this, success), new CrashFailHandler(this), "app_token", app_token, "device", device, "date", date, "sdk_version", sdk_version, "os_version", os_version, "log", log, "others", others);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail();
	}
}
