/*
 * Handles a get-attributes reply. On success it stores the token expiry and resource_id in Cache
 * and passes "data" on. Otherwise it maps error_code to a failure code, clearing the cached token
 * when that token is rejected.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取属性请求收到服务器数据后的响应
 */
final class GetAttributesResponseHandler implements HttpRequest.SuccessCallback {

	private final Context context;
	private final com.fendetia.facesdk.net.MsdkGetAttributes.SuccessCallback mSuccessCallback;
	private final com.fendetia.facesdk.net.MsdkGetAttributes.FailCallback mFailCallback;

	GetAttributesResponseHandler(MsdkGetAttributes msdkGetAttributes, Context context,
			com.fendetia.facesdk.net.MsdkGetAttributes.SuccessCallback success, com.fendetia.facesdk.net.MsdkGetAttributes.FailCallback fail) {
		this.context = context;
		mSuccessCallback = success;
		mFailCallback = fail;
	}

	@Override
	public final void onSuccess(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			// optString returns "" when "data" is absent, so a success status without data is
			// handled as an error. That error path is reached with error_code 0 unless the reply
			// carries one.
			if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS && !json.optString("data").equals("")) {
				// Both cache writes run before any callback, so they happen even when the success
				// callback is missing.
				Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
				Cache.saveCached(context, "resource_id", json.optJSONObject("data").optString("resource_id"));
				if (mSuccessCallback != null) {
					mSuccessCallback.onSuccess(json.optJSONObject("data"));
				} else {
					if (mFailCallback != null) {
						mFailCallback.onFail(SDKConfig.OTHER_ERROR);
					}
				}

			} else {
				switch (json.optInt("error_code")) {
				case SDKConfig.INVALID_PARAMETER:
					if (mFailCallback != null) {
						// An invalid access_token also clears the cached token and expiry so they
						// are not sent again. Any other 1002 message is reported as 1000.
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
					// Code 1007 clears the cached token and expiry even when no fail callback was
					// given.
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
			// An unparsable reply is printed only, so neither callback fires.
			e.printStackTrace();
		}
	}
}
