/*
 * Reports a failed get-emotion request to the fail callback as SDKConfig.OTHER_ERROR, when a
 * callback exists.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 获取情绪请求失败后的响应
 */
final class GetEmotionFailHandler implements HttpRequest.FailCallback {

	private final MsdkGetEmotion.FailCallback mFailCallback;

	GetEmotionFailHandler(MsdkGetEmotion msdkGetEmotion, MsdkGetEmotion.FailCallback fail) {
		mFailCallback = fail;
	}

	@Override
	public final void onFail() {
		if (mFailCallback != null) {
			mFailCallback.onFail(SDKConfig.OTHER_ERROR);
		}
	}
}
