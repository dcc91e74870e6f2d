/*
 * Passes the attributes response to the features activity as text: String.valueOf turns the JSON
 * object into a string, which goes to faceDataCallback.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

final class FaceDataSuccessCallback implements MsdkGetAttributes.SuccessCallback {

	private FaceCallbackHandler handler;

	FaceDataSuccessCallback(FaceCallbackHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onSuccess(JSONObject json) throws JSONException {
		handler.featuresActivity.faceDataCallback(String.valueOf(json));
	}

}
