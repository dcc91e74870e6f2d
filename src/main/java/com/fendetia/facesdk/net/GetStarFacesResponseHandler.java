/*
 * Handles a star-face reply. On success it caches the expiry and resource_id and passes "data" on;
 * on error it reports an error code, clearing the cached login token when that token is rejected.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONObject;

/*
 * 获取明星脸请求收到服务器数据后的响应 (与读表情相同: 成功交出 data, 失败交出错误码)
 */
final class GetStarFacesResponseHandler implements HttpRequest.SuccessCallback {

	private final Context context;
	private final MsdkGetStarFaces.SuccessCallback mSuccessCallback;
	private final MsdkGetStarFaces.FailCallback mFailCallback;

	GetStarFacesResponseHandler(MsdkGetStarFaces msdkSecureLogin, Context context, MsdkGetStarFaces.SuccessCallback success,
			MsdkGetStarFaces.FailCallback fail) {
		this.context = context;
		mSuccessCallback = success;
		mFailCallback = fail;
	}

	@Override
	public final void onSuccess(String result) {
		// HttpRequest.parse turns a missing or non-JSON reply into an object holding only
		// error_code 1000. That object has no "data", so it always takes the error path.
		JSONObject json = HttpRequest.parse(result);
		if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS && json.optJSONObject("data") != null) {
			Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
			Cache.saveCached(context, "resource_id", json.optJSONObject("data").optString("resource_id"));
			// Neither callback is null-checked in this handler, so both must be given.
			mSuccessCallback.onSuccess(json.optJSONObject("data"));
			return;
		}
		int code = json.optInt("error_code");
		switch (code) {
		case SDKConfig.INVALID_PARAMETER:
			if (json.optString("message").equals("invalid \"access_token\"")) {
				Cache.deleCached(context, "access_token", "access_token_expired");
				mFailCallback.onFail(SDKConfig.ACCESSTOKENERROR);
			} else if (json.optString("message").equals("invalid \"app_token\"")) {
				mFailCallback.onFail(SDKConfig.APPTOKENERROR);// app_token错误
			} else {
				// Unlike the other handlers, an unmatched parameter message passes the server code
				// through instead of SDKConfig.OTHER_ERROR.
				mFailCallback.onFail(code);
			}
			break;
		case 1007:
			// Code 1007 falls through after clearing the token, so it is reported as 1007.
			Cache.deleCached(context, "access_token", "access_token_expired");
			// 清掉失效的登录后, 同下交出错误码
		case 1006:
		case 1016:
		case SDKConfig.ONFREEZEACCOUNT:
		case SDKConfig.ONTHAWACCOUNT:
			mFailCallback.onFail(code);
			break;
		default:
			mFailCallback.onFail(SDKConfig.OTHER_ERROR);
		}
	}
}
