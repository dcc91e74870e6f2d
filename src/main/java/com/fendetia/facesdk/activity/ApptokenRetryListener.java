/*
 * Retry button handler for a dialog on the features screen. A click asks SuperID for a new app
 * token and sends the outcome to the features success and failure callbacks, each given this
 * listener.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class ApptokenRetryListener implements DialogInterface.OnClickListener {
    Aty_FaceFeatures features;

    ApptokenRetryListener(Aty_FaceFeatures features) {
        this.features = features;
    }

    public final void onClick(DialogInterface dialog, int which) {
        SuperID
                .requestApptoken(Aty_FaceFeatures.instance,
                        new FeaturesAppTokenSuccessCallback(this),
                        new FeaturesAppTokenFailCallback(this));
    }
}
