/*
 * Confirm button of the auditing dialog that FaceDetectTokenFailCallback raises. A click logs an
 * analytics event, sets the ONTHAW_ACCOUNT result and closes the face-detect activity, so the user
 * cannot retry from there.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class AuditingClickListener implements DialogInterface.OnClickListener {

    private FaceDetectTokenFailCallback owner;

	AuditingClickListener(FaceDetectTokenFailCallback owner) {
        this.owner = owner;
    }
	
	public final void onClick(DialogInterface dialog, int which) {
		owner.detect.eAnalytics.addEvent("305");
		owner.detect.setResult(SDKConfig.ONTHAW_ACCOUNT);
		owner.detect.finish();
	}
}
