/*
 * Timeout runnable for the features screen. If detection is still flagged as running and the
 * activity is alive, it stops the camera preview and reports a face-data failure.
 */
package com.fendetia.facesdk.activity;

final class FaceDetectTimeoutTask implements Runnable {
    private Aty_FaceFeatures features;

    FaceDetectTimeoutTask(Aty_FaceFeatures features) {
        this.features = features;
    }

    public final void run() {
        if (!(features.isfacedete && !features.isFinishing())) {
            return;
        }
        features.stopCameraPreView();
        features.getFaceDataFail();
    }
}
