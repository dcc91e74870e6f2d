package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetStarFaces;

/**
 * Receives the failure status code; the runnable passed in is not kept.
 */
final class StarFaceFailCallback implements MsdkGetStarFaces.FailCallback {
    StarFaceFailCallback(StarFaceRequestRunnable t) {
    }

    @Override
    public void onFail(int statusCode) {

    }
}
