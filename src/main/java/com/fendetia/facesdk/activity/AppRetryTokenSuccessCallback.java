package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class AppRetryTokenSuccessCallback implements SuperID.SuccessCallback {
    private AppRetryTokenListener listener;

    AppRetryTokenSuccessCallback(AppRetryTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String token) {
        // The token argument is unused; app_token is reloaded from the cache key "app_action"
        // before retrying.
        this.listener.failCallback.task.activity.app_token = Cache.getCached(this.listener.failCallback.task.activity.context, "app_action");
        this.listener.failCallback.task.activity.getCommonEmotion();
    }
}
