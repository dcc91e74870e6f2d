package com.fendetia.facesdk.net;

/** 激活日志没送到: 下次启动再报, 这里不做什么 */
final class ActiveFailHandler implements HttpRequest.FailCallback {
	ActiveFailHandler(MsdkActive active) {
	}

	public final void onFail() {
	}
}
