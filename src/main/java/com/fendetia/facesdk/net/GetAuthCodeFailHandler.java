/*
 * Reports a failed auth-code request to the fail callback as SDKConfig.OTHER_ERROR, if a callback
 * was given.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 获取授权码请求失败后的响应
 */
final class GetAuthCodeFailHandler implements HttpRequest.FailCallback {

	private final MsdkGetAuthCode.FailCallback mFailCallback;

	GetAuthCodeFailHandler(MsdkGetAuthCode msdkGetAuthCode, MsdkGetAuthCode.FailCallback fail) {
		mFailCallback = fail;
	}

	@Override
	public final void onFail() {
		if (mFailCallback != null) {
			mFailCallback.onFail(SDKConfig.OTHER_ERROR);
		}
	}
}
