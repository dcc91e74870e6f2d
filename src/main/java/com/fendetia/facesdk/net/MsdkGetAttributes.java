/*
 * Reads attributes of a logged-in user's face by posting the face file with the app token, access
 * token and position. GetAttributesResponseHandler receives the Context and both callbacks;
 * GetAttributesFailHandler receives only the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 读取人脸属性 (POST ACTION_GETATTRIBUTES)
 */
public class MsdkGetAttributes {

	public MsdkGetAttributes(final Context context, String app_token, String access_token, File face, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_GETATTRIBUTES, "face", face, new GetAttributesResponseHandler(this, context, success, fail), new GetAttributesFailHandler(this, fail), "app_token", app_token, "access_token", access_token, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws org.json.JSONException;
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
