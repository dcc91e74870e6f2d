package com.fendetia.facesdk.net;

/*
 * 获取明星脸请求失败后的响应 暂不做处理
 */
final class GetStarFacesFailHandler implements HttpRequest.FailCallback {

	GetStarFacesFailHandler(MsdkGetStarFaces msdkSecureLogin) {
	}

	/**
	 * Failures are dropped; this handler holds no callback.
	 */
	@Override
	public final void onFail() {
	}
}
