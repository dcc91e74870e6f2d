/*
 * Retry button of AppAttributesFailCallback's network-error dialog. It asks SuperID for a new app
 * token for the static Aty_NormalFaceDetect.instance and hands this listener to both result
 * callbacks.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class AppRetryTokenListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible because AppRetryTokenSuccessCallback reaches the detect activity through
     * failCallback.task.
     */
    AppAttributesFailCallback failCallback;

    AppRetryTokenListener(AppAttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(Aty_NormalFaceDetect.instance, new AppRetryTokenSuccessCallback(this), new AppRetryTokenFailCallback(this));
    }
}
