/*
 * Rescan button of a dialog from FaceDetectTokenFailCallback. It records event "306", hides the
 * contain view, stores faceId as selectedPhone, and passes it to registView.missUserFace. It then
 * restarts detection.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;

final class MissFaceRetryListener implements DialogInterface.OnClickListener {
    private FaceDetectTokenFailCallback holder;
    private final String faceId;

    MissFaceRetryListener(FaceDetectTokenFailCallback holder, String faceId) {
        this.holder = holder;
        this.faceId = faceId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.detect.eAnalytics.addEvent("306");
        this.holder.detect.contain.setVisibility(View.GONE);
        this.holder.detect.selectedPhone = this.faceId;
        this.holder.detect.registView.missUserFace(this.faceId);
        // action is set before facedetection is called, so anything facedetection reads from
        // action sees INTENT_ACTION_BUNDLERESCAN.
        this.holder.detect.action = SDKConfig.INTENT_ACTION_BUNDLERESCAN;
        this.holder.detect.facedetection();
    }
}
