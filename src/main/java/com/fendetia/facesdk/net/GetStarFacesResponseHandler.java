package com.fendetia.facesdk.net;

/*
 * 获取明星脸请求收到服务器数据后的响应 暂不做处理
 */
final class GetStarFacesResponseHandler implements HttpRequest.SuccessCallback {

	GetStarFacesResponseHandler(MsdkGetStarFaces msdkSecureLogin) {
		
	}

	/**
	 * Replies are dropped; nothing reaches any caller.
	 */
	@Override
	public final void onSuccess(String result) {
	}
}
