/*
 * Runnable for Aty_NormalFaceDetect that hides the loading progress and the switcher. It can flip
 * the switcher back one child first, and it does nothing once the activity is finishing.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

final class LoadingHideTask implements Runnable {
    private Aty_NormalFaceDetect activity;
    private final boolean showPrevious;

    LoadingHideTask(Aty_NormalFaceDetect activity, boolean showPrevious) {
        this.activity = activity;
        this.showPrevious = showPrevious;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            if (this.showPrevious) {
                // The flip happens before hiding, so the previous child is the one selected when
                // the switcher is shown again.
                this.activity.msSwitcher.showPrevious();
            }
            this.activity.loadingprogress.setVisibility(View.GONE);
            this.activity.msSwitcher.setVisibility(View.GONE);
        }
    }
}
