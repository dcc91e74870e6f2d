/*
 * Switches the face-detect activity into bundle mode before detection. It turns on bundle mode,
 * sets the bundle title, hides the contain view and sets action to INTENT_ACTION_BUNDLE.
 * facedetection is called last, so detection starts with that state in place.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

final class ShowBundleTitleDetect implements Runnable {

    private Aty_FaceDetect activity;

    ShowBundleTitleDetect(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.setBundleMode(true);
        this.activity.bartitle.setText(
                MResource.getIdByName(activity.getApplication(), "string", "superid_title_bundle"));
        this.activity.contain.setVisibility(View.GONE);
        this.activity.action = SDKConfig.INTENT_ACTION_BUNDLE;

        activity.facedetection();
    }
}
