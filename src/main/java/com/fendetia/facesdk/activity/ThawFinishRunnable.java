/*
 * Posted by ThawSuccessCallback 300 ms after a successful thaw; it sets THAWSUBMIT_SUCCESS as the
 * result and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

final   class   ThawFinishRunnable  implements Runnable {

    private ThawSuccessCallback owner;

    ThawFinishRunnable(ThawSuccessCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.setResult(SDKConfig.THAWSUBMIT_SUCCESS);
        owner.activity.finish();
    }
}
