/*
 * Parses a check-email reply and either passes its "data" object to the success callback or turns
 * its error_code into a failure code for the fail callback.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 检查安全邮箱请求收到服务器数据后的响应
 */
final class CheckEmailResponseHandler implements HttpRequest.SuccessCallback {

	private final MsdkCheckSecureEmail.SuccessCallback mSuccessCallback;
	private final MsdkCheckSecureEmail.FailCallback mFailCallback;

	CheckEmailResponseHandler(MsdkCheckSecureEmail msdkCheckEmail, MsdkCheckSecureEmail.SuccessCallback success,
			MsdkCheckSecureEmail.FailCallback fail) {
		mSuccessCallback = success;
		mFailCallback = fail;
	}

	@Override
	public final void onSuccess(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			// The "data" value comes from optJSONObject, so it is null when the reply has no data
			// object.
			if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
				final JSONObject data = json.optJSONObject("data");
				if (mSuccessCallback != null) {
					mSuccessCallback.onSuccess(data);
				}
			} else {
				// Server codes 1006 and 1011 pass through unchanged, 1016 is reported as 117, and
				// every other code becomes SDKConfig.OTHER_ERROR.
				switch (json.optInt("error_code")) {
				case SDKConfig.INVALID_PARAMETER:
					if (mFailCallback != null) {
						// For 1002, the app_token message is reported as 115; any other 1002
						// message as 1000.
						if (json.optString("message").equals("invalid \"app_token\"")) {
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
				case 1011:
					if (mFailCallback != null) {
						mFailCallback.onFail(1011);
					}
					break;
				case 1016:
					if (mFailCallback != null) {
						mFailCallback.onFail(117);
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
			// A reply that is not JSON is only printed, and neither callback is called.
			e.printStackTrace();
		}
	}
}
