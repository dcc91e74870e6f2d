/*
 * After a successful analytics upload, replaces the shared event list and extra info with empty
 * ones, so the same events are not sent again.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

final class AnalyticsSuccessCallback implements MsdkAnalytics.SuccessCallback {
	AnalyticsSuccessCallback(ExperientialAnalytics paramd) {
	}

	public final void onSuccess(JSONObject jsonObject) {
		ExperientialAnalytics.events = new JSONArray();
		ExperientialAnalytics.extraInfo = new JSONObject();
	}
}
