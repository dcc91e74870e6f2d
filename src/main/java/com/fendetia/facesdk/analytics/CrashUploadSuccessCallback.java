/*
 * Success callback for the MsdkCrash upload; it is built with a CrashHandler, like its failure
 * counterpart.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkCrash;

import org.json.JSONObject;

/** 崩溃日志已上传: 无需再做什么 */
final class CrashUploadSuccessCallback implements MsdkCrash.SuccessCallback {
	CrashUploadSuccessCallback(CrashHandler handler) {
	}

	public final void onSuccess(JSONObject data) {
	}
}
