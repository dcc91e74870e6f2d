/*
 * Dialog button on the features screen that ends the activity with the NETWORKFAIL result, the
 * same outcome as the emotion screen's back button.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    private Aty_FaceFeatures features;

    ExitOnClickListener(Aty_FaceFeatures features) {
        this.features = features;
    }

    public final void onClick(DialogInterface dialog, int which) {
        features.setResult(SDKConfig.NETWORKFAIL);
        features.finish();
    }
}
