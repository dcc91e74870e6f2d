/*
 * Receives a failed token refresh from the emotion retry button; onFail has no statements.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class EmotionRetryTokenFailCallback implements SuperID.FailCallback {

    EmotionRetryTokenFailCallback(EmotionRetryListener retryListener) {
    }

    public final void onFail() {

    }

}
