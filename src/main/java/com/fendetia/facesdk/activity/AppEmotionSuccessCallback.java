/*
 * Passes a successful app-token emotion response to Aty_FaceEmotion.faceDataCallback as JSON text.
 * String.valueOf yields "null" rather than throwing when the response is null.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetEmotion;

import org.json.JSONException;
import org.json.JSONObject;

final class AppEmotionSuccessCallback implements MsdkAppGetEmotion.SuccessCallback {
    private Aty_FaceEmotion activity;

    AppEmotionSuccessCallback(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) throws JSONException {
        this.activity.faceDataCallback(String.valueOf(jsonObject));
    }
}
