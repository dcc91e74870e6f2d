/*
 * Camera-error hook for the registration view on the features screen. When the camera fails, it
 * shows an alert whose only button is handled by FeaturesCameraErrorDismissListener.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.FaceRegistView;

final class CameraErrorListener implements FaceRegistView.ICameraError {
    Aty_FaceFeatures features;

    CameraErrorListener(Aty_FaceFeatures features) {
        this.features = features;
    }

    public final void cameraError() {
        // The dialog is skipped once the activity is finishing, because showing a dialog on a
        // finishing activity can fail with a window error.
        if (!features.isFinishing()) {
            // setCancelable(false) stops the back key from closing the alert, so the user must
            // press the sure button.
            new AlertDialog.Builder(features)
                    .setMessage(
                            MResource.getIdByName(features, "string",
                                    "superid_tips_cameraerrortips"))
                    .setCancelable(false)
                    .setPositiveButton(
                            MResource.getIdByName(features, "string",
                                    "superid_action_sure"),
                            new FeaturesCameraErrorDismissListener(this)).show();
        }
    }
}
