/*
 * Retry button of an Aty_FaceEmotion dialog. It asks SuperID for a new app token for the static
 * Aty_FaceEmotion.instance and hands this listener to both token callbacks.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class RequestTokenListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so the token callbacks can reach the emotion activity through this listener.
     */
    Aty_FaceEmotion activity;

    RequestTokenListener(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(Aty_FaceEmotion.instance, new AppEmotionTokenSuccessCallback(this), new AppEmotionTokenFailCallback(this));
    }
}
