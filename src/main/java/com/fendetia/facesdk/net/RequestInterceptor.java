/*
 * Adds an Accept-Encoding gzip header to outgoing requests, leaving any header a caller has
 * already set.
 */
package com.fendetia.facesdk.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/** 声明可以接收 gzip 压缩的回复 */
final class RequestInterceptor implements HttpRequestInterceptor {
	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
	}
}
