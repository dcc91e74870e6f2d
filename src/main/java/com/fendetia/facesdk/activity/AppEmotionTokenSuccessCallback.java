/*
 * Runs after a fresh app token is fetched for the emotion screen, reaching the activity through
 * the listener's activity field and starting requestAppGetEmotion again.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class AppEmotionTokenSuccessCallback implements SuperID.SuccessCallback {
    private RequestTokenListener listener;

    AppEmotionTokenSuccessCallback(RequestTokenListener listener) {
        this.listener = listener;
    }

    /**
     * The token argument is not read here; the request is simply reissued.
     */
    @Override
    public final void onSuccess(String token) {
        this.listener.activity.requestAppGetEmotion();
    }
}
