/*
 * Volley GET request that decodes the response body as UTF-8 and parses it with Gson into mType.
 * mType can be a generic type, such as one obtained from a TypeToken. Volley calls
 * parseNetworkResponse off the main thread and then passes the parsed value to deliverResponse,
 * which hands it to the listener.
 */
package com.ixreria.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * GET 请求, 用 Gson 把返回的 JSON 解析为 type 指定的类型 (可以是泛型)
 */
public class AMTypedGsonRequest<T> extends Request<T> {

	private final Gson mGson = new Gson();
	private final Type mType;
	private final Response.Listener<T> mListener;

	public AMTypedGsonRequest(String url, Type type, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		mType = type;
		mListener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, "UTF-8");
			T result = mGson.fromJson(json, mType);
			// Cache headers are parsed from the response, so Volley's cache can honour them.
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}
}
