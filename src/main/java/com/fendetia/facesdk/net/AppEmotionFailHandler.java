package com.fendetia.facesdk.net;

/** 按设备读取表情没有回复 */
final class AppEmotionFailHandler implements HttpRequest.FailCallback {
	private final MsdkAppGetEmotion.FailCallback failCallback;

	AppEmotionFailHandler(MsdkAppGetEmotion emotion, MsdkAppGetEmotion.FailCallback failCallback) {
		this.failCallback = failCallback;
	}

	public final void onFail() {
		failCallback.onFail(1000);
	}
}
