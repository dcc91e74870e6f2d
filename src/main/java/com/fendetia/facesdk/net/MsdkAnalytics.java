/*
 * Posts an analytics record with device, SDK and OS versions, events and data, and routes the
 * reply to AnalyticsSuccessHandler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/*
 * 上传体验统计 (POST ACTION_ANALYTICS)
 */
public class MsdkAnalytics {

	public MsdkAnalytics(final Context context, String app_token, String device, String sdk_version, String os_version, String events, String data, final SuccessCallback success,
			final FailCallback fail) {
		// The null name and file pair means no file field is sent, so the request carries form
		// values only.
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_ANALYTICS, null, null, new AnalyticsSuccessHandler(this, success), null, "app_token", app_token, "device", device, "sdk_version", sdk_version, "os_version", os_version, "events", events, "data", data);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail();
	}
}
