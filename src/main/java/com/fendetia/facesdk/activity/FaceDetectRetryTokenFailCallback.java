/*
 * Failure half of the token fetch started by FaceDetectRetryTokenClickListener; its success half
 * repeats requestToken.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class FaceDetectRetryTokenFailCallback implements SuperID.FailCallback {

    FaceDetectRetryTokenFailCallback(FaceDetectRetryTokenClickListener owner) {
    }

    /**
     * A failed token refresh does nothing here.
     */
    public final void onFail() {
    }

}
