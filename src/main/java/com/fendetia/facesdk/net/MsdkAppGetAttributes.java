/*
 * Reads face attributes for a device without a login. It posts the face image with the app token,
 * device id and position, then reduces the reply to either the data object or an int error code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 未登录时按设备读取人脸属性 (POST ACTION_APPGETATTRIBUTES)
 */
public class MsdkAppGetAttributes {

	public MsdkAppGetAttributes(final Context context, String app_token, String device_id, File face, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_APPGETATTRIBUTES, "face", face, new HttpRequest.SuccessCallback() {
			public void onSuccess(String result) {
				JSONObject json = HttpRequest.parse(result);
				if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
					try {
						// optJSONObject yields null when the reply has no data field, so the
						// caller may receive null.
						success.onSuccess(json.optJSONObject("data"));
					} catch (org.json.JSONException e) {
						// A JSONException thrown by the caller's own success handler is reported
						// as OTHER_ERROR.
						fail.onFail(SDKConfig.OTHER_ERROR);
					}
				} else {
					// A reply with no error_code is reported as OTHER_ERROR.
					fail.onFail(json.optInt("error_code", SDKConfig.OTHER_ERROR));
				}
			}
		}, new HttpRequest.FailCallback() {
			public void onFail() {
				// No reply means there is no code to read.
				fail.onFail(SDKConfig.OTHER_ERROR);
			}
		}, "app_token", app_token, "device_id", device_id, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws org.json.JSONException;
	}

	public interface FailCallback {
		void onFail(int code);
	}

}
