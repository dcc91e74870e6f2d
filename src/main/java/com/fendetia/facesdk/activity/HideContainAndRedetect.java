/*
 * Runnable that hides the activity's contain view and then calls facedetection to run face
 * detection again.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class HideContainAndRedetect implements Runnable {

    private Aty_FaceDetect activity;

    HideContainAndRedetect(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.contain.setVisibility(View.GONE);

        activity.facedetection();
    }
}
