/*
 * Timeout for the emotion screen. If the screen is still waiting for a face, it stops the camera
 * preview and reports failure through getFaceDataFail.
 */
package com.fendetia.facesdk.activity;

final class FaceEmotionTimeoutTask implements Runnable {
    private Aty_FaceEmotion activity;

    FaceEmotionTimeoutTask(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fires only if no face has been captured yet and the activity is still open.
        if (this.activity.isfacedete && !this.activity.isFinishing()) {
            this.activity.stopCameraPreView();
            this.activity.getFaceDataFail();
        }
    }
}
