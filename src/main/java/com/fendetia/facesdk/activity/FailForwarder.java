/*
 * Passes an attribute-request failure code unchanged to the features activity's requestFail,
 * reached through the FaceCallbackHandler host.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAttributes;

final class FailForwarder implements MsdkGetAttributes.FailCallback {
    private FaceCallbackHandler host;

    FailForwarder(FaceCallbackHandler host) {
        this.host = host;
    }

    public final void onFail(int error_code){
            host.featuresActivity.requestFail(error_code);
    }
}
