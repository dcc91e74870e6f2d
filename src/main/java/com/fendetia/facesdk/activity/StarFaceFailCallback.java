package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetStarFaces;

/**
 * Handles a failure code as a failed emotion reading does; its retry repeats the screen's action.
 */
final class StarFaceFailCallback implements MsdkGetStarFaces.FailCallback {
    private final StarFaceRequestRunnable owner;

    StarFaceFailCallback(StarFaceRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int statusCode) {
        new EmotionFailCallback(new EmotionRequestRunnable(owner.detect)).onFail(statusCode);
    }
}
