/*
 * Handles an auth-code reply. On success only the numeric status is passed on; on failure
 * error_code is mapped to a failure code.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取授权码请求收到服务器数据后的响应
 */
final class GetAuthCodeResponseHandler implements HttpRequest.SuccessCallback {

	private final MsdkGetAuthCode.SuccessCallback mSuccessCallback;
	private final MsdkGetAuthCode.FailCallback mFailCallback;

	GetAuthCodeResponseHandler(MsdkGetAuthCode msdkGetAuthCode, MsdkGetAuthCode.SuccessCallback success,
			MsdkGetAuthCode.FailCallback fail) {
		mSuccessCallback = success;
		mFailCallback = fail;
	}

	@Override
	public final void onSuccess(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
				if (mSuccessCallback != null) {
					// The success callback receives the status value itself, not any reply data.
					mSuccessCallback.onSuccess(json.optInt("status"));
				}
			} else {
				// Codes 1006, 1016 and SDKConfig.CODE_OVERLIMIT pass through unchanged, and any
				// other code becomes SDKConfig.OTHER_ERROR.
				switch (json.optInt("error_code")) {
				case 1006:
					if (mFailCallback != null) {
						mFailCallback.onFail(1006);
					}
					break;
				case SDKConfig.CODE_OVERLIMIT:
					if (mFailCallback != null) {
						mFailCallback.onFail(SDKConfig.CODE_OVERLIMIT);
					}
					break;
				case 1016:
					if (mFailCallback != null) {
						mFailCallback.onFail(1016);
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
			e.printStackTrace();
			// Unlike the other handlers here, a reply that is not JSON is also reported as
			// SDKConfig.OTHER_ERROR.
			if (mFailCallback != null) {
				mFailCallback.onFail(SDKConfig.OTHER_ERROR);
			}
		}

	}
}
