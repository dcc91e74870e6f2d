/*
 * Deferred task that slides the registration view back in after a token error, reaching the
 * activity through FaceDetectTokenFailCallback.detect.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SAnimation;

final class FaceDetectTokenShowAnimationRunnable implements Runnable {
    private FaceDetectTokenFailCallback owner;

    FaceDetectTokenShowAnimationRunnable(FaceDetectTokenFailCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        // Runs 800 ms after a code error and does nothing if the activity is finishing.
        if (owner.detect.isFinishing()) {
            return;
        }
        // The animation is set before the view becomes visible, so it plays as the view appears.
        owner.detect.registView
                .setAnimation(SAnimation.animShow(owner.detect.context, 500));
        owner.detect.registView.setVisibility(View.VISIBLE);
    }
}
