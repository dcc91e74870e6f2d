/*
 * Finish task created by EmotionFailCallback. It ends the activity reached through owner.detect
 * with SDKConfig.ONFREEZE_ACCOUNT as the result.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

final class ResultFinishTask implements Runnable {
    private EmotionFailCallback holder;

    ResultFinishTask(EmotionFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.owner.detect.setResult(SDKConfig.ONFREEZE_ACCOUNT);
        this.holder.owner.detect.finish();
    }
}
