/*
 * Success half of that token fetch; it calls the static Aty_FaceFeatures.requestAttributes with
 * the features activity held by the click listener.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class FeaturesAppTokenSuccessCallback implements SuperID.SuccessCallback {

    private ApptokenRetryListener clickListener;

    FeaturesAppTokenSuccessCallback(ApptokenRetryListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The response text is ignored; success alone triggers feature registration again.
     */
    public final void onSuccess(String response) {
        Aty_FaceFeatures.requestAttributes(clickListener.features);
    }
}
