/*
 * Reports a user-behavior request that produced no response body as SDKConfig.OTHER_ERROR to the
 * fail callback, and does nothing when no callback was supplied.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

final class UserAddBehaviorFailHandler implements HttpRequest.FailCallback {
    private final MsdkUserAddBehavior.FailCallback failCallback;

    UserAddBehaviorFailHandler(MsdkUserAddBehavior behavior, MsdkUserAddBehavior.FailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onFail() {
        if (this.failCallback != null) {
            this.failCallback.onFail(SDKConfig.OTHER_ERROR);
        }
    }
}
