/*
 * Failure callback for MsdkAnalytics, built with the ExperientialAnalytics instance that sends the
 * upload.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkAnalytics;

/** 统计上传失败: 事件留在当前批次里, 下次一起上传 */
final class AnalyticsFailCallback implements MsdkAnalytics.FailCallback {
	AnalyticsFailCallback(ExperientialAnalytics analytics) {
	}

	public final void onFail() {
	}
}
