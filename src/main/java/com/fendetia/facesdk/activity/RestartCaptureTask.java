/*
 * Restarts face capture in Aty_FaceEmotion. If the regist view's thread is alive, it resumes that
 * thread by setting isstart and savepic and resetting count to 0; otherwise it starts the thread.
 */
package com.fendetia.facesdk.activity;

final class RestartCaptureTask implements Runnable {
    private Aty_FaceEmotion activity;

    RestartCaptureTask(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mFaceRegistView.thread.isAlive()) {
            this.activity.mFaceRegistView.isstart = true;
            this.activity.mFaceRegistView.savepic = true;
            this.activity.mFaceRegistView.count = 0;
            return;
        }
        this.activity.mFaceRegistView.thread.start();
    }
}
