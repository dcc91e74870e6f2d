package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetEmotion;

import org.json.JSONException;
import org.json.JSONObject;

final class EmotionSuccessCallback2 implements MsdkGetEmotion.SuccessCallback {
    private FaceCaptureCallback callback;

    EmotionSuccessCallback2(FaceCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject json) throws JSONException {
        // The result is passed on first, then the temporary face file is removed.
        this.callback.activity.faceDataCallback(String.valueOf(json));
        if (this.callback.activity.file.exists()) {
            this.callback.activity.file.delete();
        }
    }
}
