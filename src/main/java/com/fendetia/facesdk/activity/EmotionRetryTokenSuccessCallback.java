package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class EmotionRetryTokenSuccessCallback implements SuperID.SuccessCallback {

    private EmotionRetryListener owner;

    EmotionRetryTokenSuccessCallback(EmotionRetryListener owner) {
        this.owner = owner;
    }

    public final void onSuccess(String response) {
        // Copies the refreshed token from the cache into the activity, which the repeated request
        // (emotions, or star faces for action 6) sends.
        owner.owner.owner.detect.app_token = Cache.getCached(owner.owner.owner.detect.context, "app_token");
        new DetectActionRunnable(owner.owner.owner.detect).run();
    }
}
