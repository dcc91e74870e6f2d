/*
 * Sends the star-face request for the normal face-detect screen with the app token, the cached
 * access token and the activity's file. Unlike the emotion request, it saves no cropped avatar
 * first.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkGetStarFaces;

final class StarFaceRequestRunnable implements Runnable {
    final Aty_NormalFaceDetect detect;

    StarFaceRequestRunnable(Aty_NormalFaceDetect detect) {
        this.detect = detect;
    }

    public final void run() {
        if(detect.isFinishing()){
            return;
        }
        // Failures go to StarFaceFailCallback, which reuses EmotionFailCallback's handling,
        // including the retry that reruns the screen's action.
        new MsdkGetStarFaces(detect.context, detect.app_token, Cache.getCached(
                detect.context, "access_token"), detect.file,
                new StarFaceSuccessCallback(this), new StarFaceFailCallback(this));
    }
}
