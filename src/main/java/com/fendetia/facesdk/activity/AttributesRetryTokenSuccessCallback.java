/*
 * Success half of a token refresh for the attributes screen. It walks from the retry listener
 * through its fail callback and task to the activity, then repeats getCommonEmotion with the new
 * token in place.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class AttributesRetryTokenSuccessCallback implements SuperID.SuccessCallback {
    private RetryTokenListener retryListener;

    AttributesRetryTokenSuccessCallback(RetryTokenListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public final void onSuccess(String token) {
        // app_token is set from the refreshed token argument before retrying.
        this.retryListener.failCallback.task.activity.app_token = token;
        this.retryListener.failCallback.task.activity.getCommonEmotion();
    }
}
