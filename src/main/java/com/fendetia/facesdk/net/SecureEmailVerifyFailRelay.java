/*
 * Reports a secure-email verification request that produced no response body as
 * SDKConfig.OTHER_ERROR to the fail callback, and does nothing when no callback was supplied.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

final class SecureEmailVerifyFailRelay implements HttpRequest.FailCallback {
    private final MsdkSendSecureEmailVerify.FailCallback failCallback;

    SecureEmailVerifyFailRelay(MsdkSendSecureEmailVerify verify, MsdkSendSecureEmailVerify.FailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onFail() {
        if (this.failCallback != null) {
            this.failCallback.onFail(SDKConfig.OTHER_ERROR);
        }
    }
}
