/*
 * Handles a get-emotion reply. On success it caches access_token_expired and resource_id, then
 * passes "data" to the success callback. On error it maps error_code to a failure code and may
 * clear the cached login token.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取情绪请求收到服务器数据后的响应
 */
final class GetEmotionResponseHandler implements HttpRequest.SuccessCallback {

	private final Context context;
	private final MsdkGetEmotion.SuccessCallback mSuccessCallback;
	private final MsdkGetEmotion.FailCallback mFailCallback;

	GetEmotionResponseHandler(MsdkGetEmotion msdkGetEmotion, Context context, MsdkGetEmotion.SuccessCallback success,
			MsdkGetEmotion.FailCallback fail) {
		this.context = context;
		mSuccessCallback = success;
		mFailCallback = fail;
	}

	@Override
	public final void onSuccess(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			// An absent "data" gives optString "", so that reply goes to the error switch. An
			// absent access_token_expired is saved as 0 by optInt.
			if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS && !json.optString("data").equals("")) {
				Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
				Cache.saveCached(context, "resource_id", json.optJSONObject("data").optString("resource_id"));
				if (mSuccessCallback != null) {
					mSuccessCallback.onSuccess(json.optJSONObject("data"));
				} else {
					// A missing success callback is reported as SDKConfig.OTHER_ERROR, so the
					// caller still hears back.
					if (mFailCallback != null) {
						mFailCallback.onFail(SDKConfig.OTHER_ERROR);
					}
				}

			} else {
				switch (json.optInt("error_code")) {
				case SDKConfig.INVALID_PARAMETER:
					if (mFailCallback != null) {
						// When the server rejects the access token, the cached token and expiry
						// are deleted before the fail callback, so they are not reused. An invalid
						// app_token becomes SDKConfig.APPTOKENERROR; any other message becomes
						// SDKConfig.OTHER_ERROR.
						if (json.optString("message").equals("invalid \"access_token\"")) {
							Cache.deleCached(context, "access_token", "access_token_expired");
							mFailCallback.onFail(SDKConfig.ACCESSTOKENERROR);
						} else if (json.optString("message").equals("invalid \"app_token\"")) {
							mFailCallback.onFail(SDKConfig.APPTOKENERROR);// app_token错误
						} else {
							mFailCallback.onFail(SDKConfig.OTHER_ERROR);
						}
					}
					break;
				case 1006:
					if (mFailCallback != null) {
						mFailCallback.onFail(1006);
					}
					break;

				case 1007:
					// The token is cleared first, whether or not a fail callback exists.
					Cache.deleCached(context, "access_token", "access_token_expired");
					if (mFailCallback != null) {
						mFailCallback.onFail(1007);
					}
					break;
				case 1016:
					if (mFailCallback != null) {
						mFailCallback.onFail(1016);
					}
					break;
				case SDKConfig.ONFREEZEACCOUNT:
					if (mFailCallback != null) {
						mFailCallback.onFail(SDKConfig.ONFREEZEACCOUNT);
					}
					break;
				case SDKConfig.ONTHAWACCOUNT:
					if (mFailCallback != null) {
						mFailCallback.onFail(SDKConfig.ONTHAWACCOUNT);
					}
					break;
				default:
					if (mFailCallback != null) {
						mFailCallback.onFail(SDKConfig.OTHER_ERROR);
					}
					break;
				}
			}

		} catch (JSONException e) {
			// Replies that cannot be parsed are printed and produce no callback.
			e.printStackTrace();
		}
	}
}
