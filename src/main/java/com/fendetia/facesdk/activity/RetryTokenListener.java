/*
 * Retry button of AttributesFailCallback's network-error dialog. It asks SuperID for a new app
 * token for the static Aty_NormalFaceDetect.instance and passes this listener to both token
 * callbacks.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class RetryTokenListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so the token callbacks can reach the detect activity through
     * failCallback.task.
     */
    AttributesFailCallback failCallback;

    RetryTokenListener(AttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SuperID.requestApptoken(Aty_NormalFaceDetect.instance, new AttributesRetryTokenSuccessCallback(this), new AttributesRetryTokenFailCallback(this));
    }
}
