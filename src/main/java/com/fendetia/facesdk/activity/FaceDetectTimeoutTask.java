package com.fendetia.facesdk.activity;

final class FaceDetectTimeoutTask implements Runnable {
    private Aty_FaceFeatures features;

    FaceDetectTimeoutTask(Aty_FaceFeatures t) {
        this.features = t;
    }

    public final void run() {
        // Acts only while face detection is still running and the activity is not finishing.
        if (!(features.isfacedete && !features.isFinishing())) {
            return;
        }
        features.stopCameraPreView();
        features.getFaceDataFail();
    }
}
