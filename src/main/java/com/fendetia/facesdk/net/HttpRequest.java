package com.fendetia.facesdk.net;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import org.json.JSONObject;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Building an instance starts the request at once. Results arrive only through the callbacks.
 */
public class HttpRequest {
	HttpResponse response;
	Context context;
	Handler handler = new NetErrorToastHandler(this);
	DefaultHttpClient httpClient;

	/**
	 * @param context
	 *            Android上下文
	 * @param method
	 *            请求类型
	 * @param url
	 *            请求的网络地址
	 * @param uploadFileName
	 *            上传文件的参数名称
	 * @param uploadFile
	 *            上传的文件
	 * @param success
	 *            成功回调
	 * @param fail
	 *            失败回调
	 * @param reqparams
	 *            参数
	 */
	public HttpRequest(Context context, HttpMethod method, final String url, final String uploadFileName,
			File uploadFile, SuccessCallback success, FailCallback fail, String... reqparams) {
		this.context = context;
		// Every request shares the single pooled client.
		httpClient = HttpConnectionManager.getHttpClient(context);
		new HttpRequestTask(this, reqparams, method, url, uploadFile, uploadFileName, success, context, fail)
		.execute();
	}

	/**
	 * 响应成功回调接口
	 *
	 */
	public interface SuccessCallback {
		/**
		 * 响应成功时调用接口
		 * 
		 * @param result
		 */
		void onSuccess(String result);
	}

	/**
	 * 响应失败回调接口
	 *
	 */
	public interface FailCallback {
		/**
		 * 响应失败时调用接口
		 */
		void onFail();
	}
	/** 把回复解析成 JSON; 无回复或非 JSON 时按未知错误 1000 处理 */
	static JSONObject parse(String result) {
		try {
			return new JSONObject(result);
		} catch (Exception e) {
			try {
				return new JSONObject("{error_code: 1000}");
			} catch (Exception never) {
				return new JSONObject();
			}
		}
	}
}
