/*
 * Posted with a 500 ms delay by AttributesFailCallback for a frozen account. It finishes the
 * detect activity with SDKConfig.ONFREEZE_ACCOUNT, so the frozen tip is visible first.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

final class DelayedFinishTask implements Runnable {
    private AttributesFailCallback failCallback;

    DelayedFinishTask(AttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void run() {
        this.failCallback.task.activity.setResult(SDKConfig.ONFREEZE_ACCOUNT);
        this.failCallback.task.activity.finish();
    }
}
