/*
 * Reports a failed check-email request to the caller's fail callback as SDKConfig.OTHER_ERROR, if
 * a callback was given.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 检查安全邮箱请求失败后的响应
 */
final class CheckEmailFailHandler implements HttpRequest.FailCallback {

	private final MsdkCheckSecureEmail.FailCallback mFailCallback;

	CheckEmailFailHandler(MsdkCheckSecureEmail msdkCheckEmail, MsdkCheckSecureEmail.FailCallback fail) {
		mFailCallback = fail;
	}

	@Override
	public final void onFail() {
		if (mFailCallback != null) {
			mFailCallback.onFail(SDKConfig.OTHER_ERROR);
		}
	}
}
