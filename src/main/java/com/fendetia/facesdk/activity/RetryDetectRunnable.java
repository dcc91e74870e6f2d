package com.fendetia.facesdk.activity;

import android.view.View;

final class RetryDetectRunnable implements Runnable {

    private LoginFailCallback host;
    private final String code;

    RetryDetectRunnable(LoginFailCallback host, String s) {
        this.host = host;
        this.code = s;
    }

    public final void run() {
        // Does nothing once the activity is finishing.
        if (host.activity.isFinishing()) {
            return;
        }
        host.activity.contain.setVisibility(View.GONE);
        // The passed code becomes defaultPhone before the login widgets are re-enabled and
        // detection restarts.
        host.activity.defaultPhone = code;
        host.activity.loginView.wigetEnable();
        host.activity.facedetection();
    }
}
