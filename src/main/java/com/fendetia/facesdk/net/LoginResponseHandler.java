/*
 * Handles a login reply. On success it stores the token, uid, the phone passed in, score,
 * resource_id and info in Cache, then passes the whole reply to the success callback. Any
 * non-success status hands the whole reply to the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 登录接受到服务器数据的响应 
 */
final class LoginResponseHandler implements HttpRequest.SuccessCallback {

	private final Context context;
	private final MsdkLogin.SuccessCallback mSuccessCallback;
	private final MsdkLogin.FailCallback mFailCallback;
	private final String phone;

	LoginResponseHandler(MsdkLogin msdkSecureLogin, Context context, String phone, MsdkLogin.SuccessCallback success,
			MsdkLogin.FailCallback fail) {
		this.context = context;
		this.phone = phone;
		mSuccessCallback = success;
		mFailCallback = fail;
	}

	@Override
	public final void onSuccess(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
				JSONObject result_json = json.optJSONObject("data");
				Cache.saveCached(context, "access_token", result_json.optString("access_token"), "uid",
						result_json.optString("uid"), "phone", phone, "score", result_json.optString("score"),
						"resource_id", result_json.optString("resource_id"), "info", result_json.optString("info"));
				// The server's "expired" field is stored under access_token_expired, the key read
				// elsewhere alongside access_token.
				Cache.saveIntCached(context, "access_token_expired", result_json.optInt("expired"));
				if (mSuccessCallback != null) {
					mSuccessCallback.onSuccess(json);
				}
			} else {
				if (mFailCallback != null) {
					mFailCallback.onFail(json);
				}
			}

		} catch (JSONException e) {
			// A reply that is not JSON is printed only, and neither callback runs.
			e.printStackTrace();
		}
	}
}
