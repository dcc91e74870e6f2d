package com.fendetia.facesdk.net;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * SDK调用接口获取情绪
 * 
 * app_token        应用令牌
 * deviceId         设备唯一识别ID
 * face             用户正脸
 * 
 * 对外接口         successCallback 成功回调
 * failCallback    失败回调
 */
public class MsdkAppGetEmotion {
	

	/**
	 * @param context
	 *            Android上下文
	 * @param app_token
	 *            应用令牌
	 * @param device_id
	 *            设备唯一识别ID
	 * @param face
	 *            上传的用户正脸
	 * @param successCallback
	 *            成功回调
	 * @param failCallback
	 *            失败回调
	 */
	public MsdkAppGetEmotion(Context context, String app_token, String device_id, File face, SuccessCallback successCallback,
			FailCallback failCallback) {
		
		// The face image is the upload file under the parameter name "face". app_token and
		// device_id follow as name/value pairs.
		new HttpRequest(context, HttpMethod.POST, "https://api.service.example/v1/app/get_emotion", "face", face,
				new AppEmotionResponseHandler(this, context, successCallback, failCallback), new AppEmotionFailHandler(this,
						failCallback), "app_token", app_token, "device_id", device_id);
		
	}

	/*
	 * 成功回调接口 data 服务器返回的数据
	 */
	public interface SuccessCallback {
		/**
		 * Implementations may throw JSONException while reading the data.
		 */
		public void onSuccess(JSONObject data) throws JSONException;
	}

	/*
	 * 失败回调接口 code 错误码
	 */
	public interface FailCallback {
		public void onFail(int code);
	}
}
