package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class TokenSuccessCallback2 implements SuperID.SuccessCallback {
    private RequestTokenListener listener;

    TokenSuccessCallback2(RequestTokenListener listener) {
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
