/*
 * Reads the emotion of a logged-in user from an uploaded face image, sending the app and access
 * tokens. GetEmotionResponseHandler receives the Context and both callbacks, so reply parsing
 * happens there.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 读取表情 (POST ACTION_SDKGETEMOTION)
 */
public class MsdkGetEmotion {

	public MsdkGetEmotion(final Context context, String app_token, String access_token, File face, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_SDKGETEMOTION, "face", face, new GetEmotionResponseHandler(this, context, success, fail), new GetEmotionFailHandler(this, fail), "app_token", app_token, "access_token", access_token);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws org.json.JSONException;
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
