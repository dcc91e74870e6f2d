/*
 * Button of the missing-face dialog; it restarts face capture for the same phone.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;

final class MissingFaceClickListener implements DialogInterface.OnClickListener {
	private RebundleFailCallback parent;
	private final String phone;

	MissingFaceClickListener(RebundleFailCallback parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 缺少人脸数据时重新检测
		parent.detect.eAnalytics.addEvent("306");
		// Hides the result overlay, tells the regist view which phone lacks face data, and
		// switches the action to INTENT_ACTION_BUNDLE before facedetection runs, so the new round
		// runs as a bundle.
		parent.detect.contain.setVisibility(View.GONE);
		parent.detect.registView.missUserFace(phone);
		parent.detect.action = SDKConfig.INTENT_ACTION_BUNDLE;
		parent.detect.facedetection();
	}
}
