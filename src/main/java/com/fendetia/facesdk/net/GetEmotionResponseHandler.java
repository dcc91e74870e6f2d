package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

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
			if (json.optInt("status") == 200 && !json.optString("data").equals("")) {
				Cache.saveIntCached(context, "access_token_expired", json.optInt("access_token_expired"));
				Cache.saveCached(context, "resource_id", json.optJSONObject("data").optString("resource_id"));
				if (mSuccessCallback != null) {
					mSuccessCallback.onSuccess(json.optJSONObject("data"));
				} else {
					if (mFailCallback != null) {
						mFailCallback.onFail(1000);
					}
				}

			} else {
				switch (json.optInt("error_code")) {
				case 1002:
					if (mFailCallback != null) {
						if (json.optString("message").equals("invalid \"access_token\"")) {
							Cache.deleCached(context, "access_token", "access_token_expired");
							mFailCallback.onFail(116);
						} else if (json.optString("message").equals("invalid \"app_token\"")) {
							mFailCallback.onFail(115);// app_token错误
						} else {
							mFailCallback.onFail(1000);
						}
					}
					break;
				case 1006:
					if (mFailCallback != null) {
						mFailCallback.onFail(1006);
					}
					break;

				case 1007:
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
				case 1017:
					if (mFailCallback != null) {
						mFailCallback.onFail(1017);
					}
					break;
				case 1018:
					if (mFailCallback != null) {
						mFailCallback.onFail(1018);
					}
					break;
				default:
					if (mFailCallback != null) {
						mFailCallback.onFail(1000);
					}
					break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
