/*
 * Failure callback for the MsdkCrash upload, built with a CrashHandler like its success
 * counterpart.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkCrash;

/** 崩溃日志上传失败: 进程即将结束, 不重试 */
final class CrashUploadFailCallback implements MsdkCrash.FailCallback {
	CrashUploadFailCallback(CrashHandler handler) {
	}

	public final void onFail() {
	}
}
