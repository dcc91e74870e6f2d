package com.fendetia.facesdk.activity;

final   class   ThawFinishRunnable  implements Runnable {

    private ThawSuccessCallback owner;

    ThawFinishRunnable(ThawSuccessCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The result is set before finish so the caller receives 119.
        owner.activity.setResult(119);
        owner.activity.finish();
    }
}
