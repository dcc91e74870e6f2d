/*
 * Requests that an account be rebound to a new face. It posts the face, app token, account and
 * position, then passes the whole reply object on depending on status.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 申请把账号重新定制到新的人脸 (POST ACTION_REQUESTREBUNDLEACCOUNT)
 */
public class MsdkRebundleAccount {

	public MsdkRebundleAccount(final Context context, File face, String app_token, String account, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_REQUESTREBUNDLEACCOUNT, "face", face, new HttpRequest.SuccessCallback() {
			public void onSuccess(String result) {
				JSONObject json = HttpRequest.parse(result);
				if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
					// The caller receives the full reply, not only its data field.
					success.onSuccess(json);
				} else {
					fail.onFail(json);
				}
			}
		}, new HttpRequest.FailCallback() {
			public void onFail() {
				fail.onFail(HttpRequest.parse(null));
			}
		}, "app_token", app_token, "phone", account, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(JSONObject data);
	}

}
