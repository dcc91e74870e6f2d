/*
 * Reports a failed star-face request as SDKConfig.OTHER_ERROR. The callback is called with no null
 * check, so one must be supplied.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

/*
 * 获取明星脸请求失败后的响应
 */
final class GetStarFacesFailHandler implements HttpRequest.FailCallback {

	private final MsdkGetStarFaces.FailCallback mFailCallback;

	GetStarFacesFailHandler(MsdkGetStarFaces msdkSecureLogin, MsdkGetStarFaces.FailCallback fail) {
		mFailCallback = fail;
	}

	@Override
	public final void onFail() {
		mFailCallback.onFail(SDKConfig.OTHER_ERROR);
	}
}
