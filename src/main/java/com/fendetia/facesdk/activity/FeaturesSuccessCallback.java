/*
 * Success side of the app-attributes request. It converts the response JSON to text with
 * String.valueOf and passes it to the features activity's faceDataCallback.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

final class FeaturesSuccessCallback implements MsdkAppGetAttributes.SuccessCallback {
    private Aty_FaceFeatures features;

    FeaturesSuccessCallback(Aty_FaceFeatures features) {
        this.features = features;
    }

    public final void onSuccess(JSONObject result) throws JSONException {
		this.features.faceDataCallback(String.valueOf(result));
    }
}
