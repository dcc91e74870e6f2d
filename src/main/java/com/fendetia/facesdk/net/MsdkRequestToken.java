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
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_SDKREQUESTTOKEN, "face", face, new HttpRequest.SuccessCallback() {
			public void onSuccess(String result) {
				JSONObject json = parse(result);
				if (json.optInt("status") == 200) {
					try {
						success.onSuccess(json);
					} catch (org.json.JSONException e) {
						fail.onFail(parse(null));
					}
				} else {
					fail.onFail(json);
				}
			}
		}, new HttpRequest.FailCallback() {
			public void onFail() {
				fail.onFail(parse(null));
			}
		}, "app_token", app_token, "auth_code", code, "phone", phone, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws org.json.JSONException;
	}

	public interface FailCallback {
		void onFail(JSONObject data);
	}
	/** 把回复解析成 JSON; 无回复或非 JSON 时按未知错误 1000 处理 */
	static JSONObject parse(String result) {
		try {
			return new JSONObject(result);
		} catch (Exception e) {
			try {
				return new JSONObject("{error_code: 1000}");
			} catch (Exception never) {
				return new JSONObject();
			}
		}
	}

}
