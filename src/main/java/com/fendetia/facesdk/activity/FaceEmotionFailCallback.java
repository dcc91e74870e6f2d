/*
 * Failure half of the MsdkGetEmotion request started from FaceCaptureCallback; the activity is
 * reached through that callback's activity field.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetEmotion;

/**
 * Forwards the failure status unchanged to the activity's requestFail.
 */
final class FaceEmotionFailCallback implements MsdkGetEmotion.FailCallback {
    private FaceCaptureCallback callback;

    FaceEmotionFailCallback(FaceCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(int status) {
        this.callback.activity.requestFail(status);
    }
}
