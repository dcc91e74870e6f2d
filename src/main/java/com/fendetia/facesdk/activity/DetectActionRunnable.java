package com.fendetia.facesdk.activity;

final class DetectActionRunnable implements Runnable {
    private Aty_NormalFaceDetect detect;

    DetectActionRunnable(Aty_NormalFaceDetect t) {
        this.detect = t;
    }

    public final void run() {
        // Does nothing once the activity is finishing.
        if (detect.isFinishing()) {
            return;
        }
        // Any action value other than 6, 3 or 5 does nothing.
        switch (detect.action) {
            case 6:
                detect.getStarFace();
                break;

            case 3:
                detect.getEmotion();
                break;
            case 5:
                detect.getCommonEmotion();
                break;
        }
    }
}
