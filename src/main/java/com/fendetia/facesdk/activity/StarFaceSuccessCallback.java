package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetStarFaces;

/**
 * Receives the star-face status code; the runnable passed in is not kept.
 */
final class StarFaceSuccessCallback implements MsdkGetStarFaces.SuccessCallback {
    StarFaceSuccessCallback(StarFaceRequestRunnable t) {
    }

    @Override
    public void onSuccess(int statusCode) {

    }
}
