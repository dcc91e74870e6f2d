/*
 * Parses a crash-upload reply and hands the whole JSON object to the success callback, whatever
 * its status. A reply that cannot be parsed is only printed.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 崩溃信息上传后的响应
 */
final class CrashResponseHandler implements HttpRequest.SuccessCallback {

	private final MsdkCrash.SuccessCallback mSuccessCallback;

	CrashResponseHandler(MsdkCrash msdkCrash, MsdkCrash.SuccessCallback success) {
		mSuccessCallback = success;
	}

	@Override
	public final void onSuccess(String result) {
		JSONObject json;
		try {
			json = new JSONObject(result);
			if (mSuccessCallback != null) {
				mSuccessCallback.onSuccess(json);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
