/*
 * Success half of MsdkGetEmotion: it passes the JSON reply as text to faceDataCallback, then
 * removes the captured face file.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetEmotion;

import org.json.JSONException;
import org.json.JSONObject;

final class FaceEmotionSuccessCallback implements MsdkGetEmotion.SuccessCallback {
    private FaceCaptureCallback callback;

    FaceEmotionSuccessCallback(FaceCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject json) throws JSONException {
        // The result is passed on first, then the temporary face file is removed.
        this.callback.activity.faceDataCallback(String.valueOf(json));
        // The exists check makes a file that is already gone a no-op.
        if (this.callback.activity.file.exists()) {
            this.callback.activity.file.delete();
        }
    }
}
