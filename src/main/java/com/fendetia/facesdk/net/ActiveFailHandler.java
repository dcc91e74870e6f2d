/*
 * Relays a failed activation-log request to the caller's MsdkActive fail callback, passing
 * whatever HttpRequest.parse returns for null.
 */
package com.fendetia.facesdk.net;

/** 激活日志没送到: 交给调用方的失败回调 */
final class ActiveFailHandler implements HttpRequest.FailCallback {
	private final MsdkActive.FailCallback failCallback;

	ActiveFailHandler(MsdkActive active, MsdkActive.FailCallback failCallback) {
		this.failCallback = failCallback;
	}

	public final void onFail() {
		// A null callback silently drops the failure.
		if (failCallback != null) {
			failCallback.onFail(HttpRequest.parse(null));
		}
	}
}
