package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class ApptokenSuccessCallback implements SuperID.SuccessCallback {

    private ApptokenRetryListener clickListener;

    ApptokenSuccessCallback(ApptokenRetryListener t) {
        this.clickListener = t;
    }

    /**
     * The response text is ignored; success alone triggers feature registration again.
     */
    public final void onSuccess(String response) {
        clickListener.features.registerFeatures();
    }
}
