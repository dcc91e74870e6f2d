/*
 * Tells the app-token caller that no reply arrived. The fail callback is optional and takes no
 * code.
 */
package com.fendetia.facesdk.net;

/** 应用令牌请求没有回复 */
final class AppTokenFailHandler implements HttpRequest.FailCallback {
	private final MsdkAppToken.FailCallback failCallback;

	AppTokenFailHandler(MsdkAppToken token, MsdkAppToken.FailCallback failCallback) {
		this.failCallback = failCallback;
	}

	public final void onFail() {
		if (failCallback != null) {
			failCallback.onFail();
		}
	}
}
