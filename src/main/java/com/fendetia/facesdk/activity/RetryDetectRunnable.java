package com.fendetia.facesdk.activity;

import android.view.View;

final class RetryDetectRunnable implements Runnable {

    private LoginFailCallback host;
    private final String account;

    RetryDetectRunnable(LoginFailCallback host, String account) {
        this.host = host;
        this.account = account;
    }

    public final void run() {
        // Does nothing once the activity is finishing.
        if (host.activity.isFinishing()) {
            return;
        }
        host.activity.contain.setVisibility(View.GONE);
        // The passed account becomes defaultPhone before the login widgets are re-enabled and
        // detection restarts.
        host.activity.defaultPhone = account;
        host.activity.loginView.wigetEnable();
        host.activity.facedetection();
    }
}
