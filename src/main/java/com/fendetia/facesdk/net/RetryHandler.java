/*
 * Decides whether the HTTP client repeats a failed request.
 */
package com.fendetia.facesdk.net;

import java.io.IOException;
import java.io.InterruptedIOException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.protocol.HttpContext;
import org.apache.http.client.HttpRequestRetryHandler;

/** 连接被服务器丢掉时最多重试两次; 超时不重试 (超时由 HttpRequestTask 提示) */
final class RetryHandler implements HttpRequestRetryHandler {
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// With a count of 1 or 2, a retry may follow. The failure at count 3 stops, so there are
		// at most three attempts.
		if (executionCount > 2 || exception instanceof InterruptedIOException) {
			return false;
		}
		// Any other IOException fails at once.
		return exception instanceof NoHttpResponseException;
	}
}
