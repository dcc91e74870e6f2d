/*
 * Hides the contain view of the face-detect activity and then calls facedetection; it keeps no
 * state beyond the activity reference.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final    class   HideContainDetectRunnable  implements Runnable {

    private Aty_FaceDetect      activity;

    HideContainDetectRunnable(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.contain.setVisibility(View.GONE);

        activity.facedetection();
    }
}
