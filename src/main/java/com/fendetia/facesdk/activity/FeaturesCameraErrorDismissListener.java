/*
 * Button of the camera-error dialog built by CameraErrorListener; tapping it closes
 * Aty_FaceFeatures through that listener's features field.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class FeaturesCameraErrorDismissListener implements DialogInterface.OnClickListener {

    private CameraErrorListener owner;

    FeaturesCameraErrorDismissListener(CameraErrorListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // No setResult here, so the caller gets the default canceled result.
        owner.features.finish();
    }
}
