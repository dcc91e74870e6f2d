/*
 * Starts a POST of the app token to the activation endpoint as soon as it is constructed. The
 * reply goes to ActiveSuccessHandler or ActiveFailHandler, which carry the caller's callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import org.json.JSONObject;

/*
 * HTTP激活请求类
 * app_token       应用令牌
 * 
 * 对外接口
 * successCallback 成功回调
 * failCallback    失败回调     
 */
public class MsdkActive {
	
	public MsdkActive(Context context, String appToken, SuccessCallback successCallback, FailCallback failCallback)
	{
		// The trailing strings are passed as name, value pairs.
		new HttpRequest(context, HttpMethod.POST, "https://api.service.example/v1/logs/active", null,
				null, new ActiveSuccessHandler(this, successCallback),
				new ActiveFailHandler(this, failCallback), "app_token",
				appToken);

	}
	/*
	 * 成功回调接口 data 服务器返回的数据
	 */
	public interface SuccessCallback {
		public void onSuccess(JSONObject data);
	}

	/*
	 * 失败回调接口 data 服务器返回的数据
	 */
	public interface FailCallback {
		public void onFail(JSONObject data);
	}
}
