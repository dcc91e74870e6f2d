/*
 * Delayed step after a failed face comparison. Unless the activity is finishing, it hides the
 * container view and calls failGoBackFace with the phone the failed request used.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class ResubmitRunnable implements Runnable {

    private FaceDetectTokenFailCallback owner;
    private final String phone;

    ResubmitRunnable(FaceDetectTokenFailCallback owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    public final void run() {
        if (owner.detect.isFinishing()) {
            return;
        }
        owner.detect.contain.setVisibility(View.GONE);
        owner.detect.failGoBackFace(phone);
    }
}
