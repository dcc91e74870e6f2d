/*
 * Last step of the retry chain. Once SuperID delivers a new token, it is stored on the detect
 * activity and getCommonEmotion is called there to repeat the request.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class AppRetryTokenSuccessCallback implements SuperID.SuccessCallback {
    private AppRetryTokenListener listener;

    AppRetryTokenSuccessCallback(AppRetryTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String token) {
        // app_token is set from the token argument
        // before retrying.
        this.listener.failCallback.task.activity.app_token = token;
        this.listener.failCallback.task.activity.getCommonEmotion();
    }
}
