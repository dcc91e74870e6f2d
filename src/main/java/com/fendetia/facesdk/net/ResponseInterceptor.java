/*
 * Wraps the response entity in HttpConnectionManager.GzipEntity when its Content-Encoding lists
 * gzip, so later readers get decompressed bytes.
 */
package com.fendetia.facesdk.net;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/** gzip 压缩的回复由 GzipEntity 解压 */
final class ResponseInterceptor implements HttpResponseInterceptor {
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		// Responses with no entity or no encoding header are left untouched.
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding != null) {
			for (HeaderElement element : encoding.getElements()) {
				if (element.getName().equalsIgnoreCase("gzip")) {
					response.setEntity(new HttpConnectionManager.GzipEntity(entity));
					// Returning on the first match wraps the entity only once.
					return;
				}
			}
		}
	}
}
