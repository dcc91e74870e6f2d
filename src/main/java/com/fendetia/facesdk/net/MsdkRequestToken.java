/*
 * Registers a face and binds a phone to obtain a request token. The public constructor fixes the
 * action and delegates to a package-private one, which MsdkRebundle also uses with its own action.
 * The caller gets the full reply on success status or on any other status, and
 * HttpRequest.parse(null) when no reply arrives.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 人脸注册并绑定手机, 取得 request_token (POST BASE_URL + "app/request_token")
 */
public class MsdkRequestToken {

	public MsdkRequestToken(final Context context, File face, String app_token, String code, String phone, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		this(SDKConfig.ACTION_SDKREQUESTTOKEN, context, face, app_token, code, phone, position, success, fail);
	}

	/** action: 注册用 request_token, 重新绑定用 rebundle_request_token; 两者参数和回复相同 */
	MsdkRequestToken(String action, final Context context, File face, String app_token, String code, String phone, String position, final SuccessCallback success,
			final FailCallback fail) {
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, action, "face", face, new HttpRequest.SuccessCallback() {
			public void onSuccess(String result) {
				JSONObject json = HttpRequest.parse(result);
				if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
					try {
						success.onSuccess(json);
					} catch (org.json.JSONException e) {
						// A JSONException from the caller's own success handler becomes a failure
						// built from parse(null).
						fail.onFail(HttpRequest.parse(null));
					}
				} else {
					// A non-success reply goes to the fail callback whole, so the caller can read
					// its error fields.
					fail.onFail(json);
				}
			}
		}, new HttpRequest.FailCallback() {
			public void onFail() {
				fail.onFail(HttpRequest.parse(null));
			}
		}, "app_token", app_token, "auth_code", code, "phone", phone, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws org.json.JSONException;
	}

	public interface FailCallback {
		void onFail(JSONObject data);
	}

}
