package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class RetryTokenSuccessCallback3 implements SuperID.SuccessCallback {
    private RetryTokenListener retryListener;

    RetryTokenSuccessCallback3(RetryTokenListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public final void onSuccess(String token) {
        // The token argument is unused; app_token is reloaded from the cache key "app_action"
        // before retrying.
        this.retryListener.failCallback.task.activity.app_token = Cache.getCached(this.retryListener.failCallback.task.activity.context, "app_action");
        this.retryListener.failCallback.task.activity.getCommonEmotion();
    }
}
