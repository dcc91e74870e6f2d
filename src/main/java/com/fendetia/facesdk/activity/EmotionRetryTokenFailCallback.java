package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class EmotionRetryTokenFailCallback implements SuperID.FailCallback {

    EmotionRetryTokenFailCallback(EmotionRetryListener t) {
    }

    /**
     * A failed token refresh does nothing here.
     */
    public final void onFail() {

    }

}
