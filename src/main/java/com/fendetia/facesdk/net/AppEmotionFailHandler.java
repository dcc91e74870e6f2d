/*
 * When the device emotion request gets no reply, reports SDKConfig.OTHER_ERROR to the caller,
 * since there is no body to read a code from.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

/** 按设备读取表情没有回复 */
final class AppEmotionFailHandler implements HttpRequest.FailCallback {
	private final MsdkAppGetEmotion.FailCallback failCallback;

	AppEmotionFailHandler(MsdkAppGetEmotion emotion, MsdkAppGetEmotion.FailCallback failCallback) {
		this.failCallback = failCallback;
	}

	public final void onFail() {
		failCallback.onFail(SDKConfig.OTHER_ERROR);
	}
}
