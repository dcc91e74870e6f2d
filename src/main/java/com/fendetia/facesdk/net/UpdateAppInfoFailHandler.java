/*
 * Reports an app-info update request that produced no response body as SDKConfig.OTHER_ERROR to
 * the fail callback. With no callback, nothing happens.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

final class UpdateAppInfoFailHandler implements HttpRequest.FailCallback {
    private final MsdkUpdateAppInfo.FailCallback failHandler;

    UpdateAppInfoFailHandler(MsdkUpdateAppInfo info, MsdkUpdateAppInfo.FailCallback failCallback) {
        this.failHandler = failCallback;
    }

    @Override
    public final void onFail() {
        if (this.failHandler != null) {
            this.failHandler.onFail(SDKConfig.OTHER_ERROR);
        }
    }
}
