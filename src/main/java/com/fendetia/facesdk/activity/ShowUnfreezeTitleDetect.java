/*
 * Prepares an unfreeze scan: it hides the contain view, sets action to INTENT_ACTION_THAWACCOUNT
 * and sets the unfreeze title, then starts face detection. Unlike ShowBundleTitleDetect, it leaves
 * bundle mode unchanged.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

final class ShowUnfreezeTitleDetect implements Runnable {

    private Aty_FaceDetect activity;

    ShowUnfreezeTitleDetect(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.contain.setVisibility(View.GONE);
        this.activity.action = SDKConfig.INTENT_ACTION_THAWACCOUNT;
        this.activity.bartitle.setText(
                MResource.getIdByName(activity.getApplication(), "string", "superid_title_unfreeze"));

        activity.facedetection();
    }
}
