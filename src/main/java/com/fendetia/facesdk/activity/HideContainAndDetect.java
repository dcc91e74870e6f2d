/*
 * Posted task that hides the activity's contain view and then starts face detection again, in that
 * order.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class HideContainAndDetect implements Runnable {

    private Aty_FaceDetect activity;

    HideContainAndDetect(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.contain.setVisibility(View.GONE);

        activity.facedetection();
    }
}
