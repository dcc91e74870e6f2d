/*
 * Clears the face-failure counter pendingCode, then calls refreshView(true) and restart, in that
 * order.
 */
package com.fendetia.facesdk.activity;

final class ResetRetryRunnable implements Runnable {

    private Aty_FaceDetect activity;

    ResetRetryRunnable(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.pendingCode = 0;
        this.activity.refreshView(true);
        this.activity.restart();
    }
}
