/*
 * Failure half of an app-token fetch for the emotion screen; its success half reissues
 * requestAppGetEmotion.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * On token failure nothing happens; no result is set and nothing closes.
 */
final class AppEmotionTokenFailCallback implements SuperID.FailCallback {
    AppEmotionTokenFailCallback(RequestTokenListener requestTokenListener) {
    }

    @Override
    public final void onFail() {
    }
}
