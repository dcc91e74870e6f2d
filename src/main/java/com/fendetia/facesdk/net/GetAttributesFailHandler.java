/*
 * Reports a failed get-attributes request to the caller's fail callback as SDKConfig.OTHER_ERROR.
 * Nothing is reported when no callback was given.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 获取属性请求失败后的响应
 */
final class GetAttributesFailHandler implements HttpRequest.FailCallback {

	private final com.fendetia.facesdk.net.MsdkGetAttributes.FailCallback mFailCallback;

	GetAttributesFailHandler(MsdkGetAttributes msdkGetAttributes, com.fendetia.facesdk.net.MsdkGetAttributes.FailCallback fail) {
		mFailCallback = fail;
	}

	@Override
	public final void onFail() {
		if (mFailCallback != null) {
			mFailCallback.onFail(SDKConfig.OTHER_ERROR);
		}
	}
}
