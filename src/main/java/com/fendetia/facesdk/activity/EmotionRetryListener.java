/*
 * Retry button of the emotion network-error dialog. A click requests a fresh app token for the
 * static Aty_NormalFaceDetect.instance, and on success EmotionRetryTokenSuccessCallback reruns the
 * screen's action.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class EmotionRetryListener implements DialogInterface.OnClickListener {
    EmotionFailCallback owner;

    EmotionRetryListener(EmotionFailCallback owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(Aty_NormalFaceDetect.instance,
                new EmotionRetryTokenSuccessCallback(this),
                new EmotionRetryTokenFailCallback(this));
    }

}
