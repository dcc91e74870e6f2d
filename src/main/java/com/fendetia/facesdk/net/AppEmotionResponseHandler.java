/*
 * Parses the device emotion reply. With a success status and a data object, it caches resource_id
 * through the Context and passes data on. Otherwise it maps the error code, and any parse
 * exception becomes OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/** 按设备读取表情的回复: 200 时缓存 resource_id 并交出 data, 否则交出错误码 */
final class AppEmotionResponseHandler implements HttpRequest.SuccessCallback {
	private final Context context;
	private final MsdkAppGetEmotion.SuccessCallback successCallback;
	private final MsdkAppGetEmotion.FailCallback failCallback;

	AppEmotionResponseHandler(MsdkAppGetEmotion emotion, Context context,
			MsdkAppGetEmotion.SuccessCallback successCallback, MsdkAppGetEmotion.FailCallback failCallback) {
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	public final void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONObject data = json.optJSONObject("data");
			if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS && data != null) {
				// The cache is written before the callback, so code in onSuccess already sees the
				// new resource_id.
				Cache.saveCached(context, "resource_id", data.optString("resource_id"));
				successCallback.onSuccess(data);
				return;
			}
			int code = json.optInt("error_code", 1000);
			// Only 1006 and 1016 pass through unchanged. Any other code, or a missing one (default
			// 1000), is reported as 1000; for example, 1020 becomes 1000.
			failCallback.onFail(code == 1006 || code == 1016 ? code : 1000);
		} catch (Exception e) {
			failCallback.onFail(SDKConfig.OTHER_ERROR);
		}
	}
}
