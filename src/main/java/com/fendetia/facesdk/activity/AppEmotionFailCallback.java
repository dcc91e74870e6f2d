/*
 * Forwards the status code of a failed app-token emotion request to Aty_FaceEmotion.requestFail,
 * which decides how the activity reacts.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetEmotion;

final class AppEmotionFailCallback implements MsdkAppGetEmotion.FailCallback {
    private Aty_FaceEmotion activity;

    AppEmotionFailCallback(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail(int status) {
        this.activity.requestFail(status);
    }
}
