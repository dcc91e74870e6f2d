package com.fendetia.facesdk.activity;

/**
 * Posted task that closes the owner's activity with result code 120.
 */
final class ResultFinishTask implements Runnable {
    private EmotionFailCallback holder;

    ResultFinishTask(EmotionFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.owner.detect.setResult(120);
        this.holder.owner.detect.finish();
    }
}
