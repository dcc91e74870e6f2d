/*
 * Receives a failed crash upload and takes no action on it.
 */
package com.fendetia.facesdk.net;

/*
 * 崩溃信息上传失败后的响应 暂不做处理
 */
final class CrashFailHandler implements HttpRequest.FailCallback {

	CrashFailHandler(MsdkCrash msdkCrash) {
		
	}

	@Override
	public final void onFail() {
	}
}
