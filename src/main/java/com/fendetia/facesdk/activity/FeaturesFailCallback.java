/*
 * Failure side of the app-attributes request. It hands the error code straight to the features
 * activity's requestFail, as FailForwarder does for the other attributes request.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

final class FeaturesFailCallback implements MsdkAppGetAttributes.FailCallback {

    private Aty_FaceFeatures features;

    FeaturesFailCallback(Aty_FaceFeatures features) {
        this.features = features;
    }

    public final void onFail(int error_code){
			features.requestFail(error_code);
        }
}
