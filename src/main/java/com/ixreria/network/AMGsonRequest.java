/*
 * Convenience subclass that passes a Class as the target Type for non-generic responses. It adds
 * nothing else to AMTypedGsonRequest.
 */
package com.ixreria.network;

import com.android.volley.Response;

/**
 * GET 请求, 用 Gson 把返回的 JSON 解析为 clazz
 */
public class AMGsonRequest<T> extends AMTypedGsonRequest<T> {

	public AMGsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(url, clazz, listener, errorListener);
	}
}
