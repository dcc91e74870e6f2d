/*
 * Requests an app token by POSTing app and device details as soon as it is constructed. Replies
 * reach AppTokenResponseHandler or AppTokenFailHandler with the caller's callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/*
 *  获取应用令牌
 */
public class MsdkAppToken {
	

	public MsdkAppToken(Context context, String app_id, String app_secret, String device_type, String android_bundle,
			String android_key, String device_name, String device_info, SuccessCallback successCallback,
			FailCallback failCallback) {
			// android_bundle is sent under the name "android_package", and sdk_version is always
			// the fixed literal shown here, not a caller value.
			new HttpRequest(context, HttpMethod.POST, "https://api.service.example/v1/token/sdk_get_app_token", null, null,
				new AppTokenResponseHandler(this, successCallback, failCallback), new AppTokenFailHandler(this,
						failCallback), "app_id", app_id, "app_secret", app_secret, "device_type", device_type,
						"android_package", android_bundle, "android_key", android_key, "sdk_version", "20150522",
						"device_name", device_name, "device_info", device_info);
		
	}

	/*
	 * 成功回调接口 data 服务器返回的数据
	 */
	public interface SuccessCallback {
		public void onSuccess(JSONObject data);
	}

	/*
	 * 失败回调接口
	 */
	public interface FailCallback {
		public void onFail();
	}
}
