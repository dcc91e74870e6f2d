/*
 * Button for the missing-face dialog of ThawFailCallback: it logs event "306", hides the contain
 * view and restarts face detection without leaving the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

final    class   MissingFaceRetryClickListener    implements   DialogInterface.OnClickListener {

    private ThawFailCallback    parent;

    MissingFaceRetryClickListener(ThawFailCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("306");
        parent.activity.contain.setVisibility(View.GONE);

        parent.activity.facedetection();
    }
}
