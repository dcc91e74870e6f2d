/*
 * Runs the request chosen by the normal face-detect screen's action code, unless the activity is
 * already finishing.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

final class DetectActionRunnable implements Runnable {
    private Aty_NormalFaceDetect detect;

    DetectActionRunnable(Aty_NormalFaceDetect detect) {
        this.detect = detect;
    }

    public final void run() {
        if (detect.isFinishing()) {
            return;
        }
        // Codes other than the three listed fall through and no request is made.
        // EmotionRetryTokenSuccessCallback reruns this after a token refresh, so a retry repeats
        // whichever action the screen holds.
        switch (detect.action) {
            case SDKConfig.INTENT_ACTION_GETSTARFACE:
                detect.getStarFace();
                break;

            case SDKConfig.INTENT_ACTION_GETEMOTION:
                detect.getEmotion();
                break;
            case SDKConfig.INTENT_ACTION_COMMONGETEMOTION:
                detect.getCommonEmotion();
                break;
        }
    }
}
