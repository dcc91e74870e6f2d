/*
 * On a successful auth-code request it logs event 106 and starts the activity's countdown; the
 * authCodeLiveTime argument is not used.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAuthCode;

final class AuthCodeSuccessCallback implements MsdkGetAuthCode.SuccessCallback {

	private Aty_FaceDetect detectActivity;

	AuthCodeSuccessCallback(Aty_FaceDetect detectActivity) {
		this.detectActivity = detectActivity;
	}

	@Override
	public final void onSuccess(int authCodeLiveTime) {
		detectActivity.eAnalytics.addEvent("106");
		detectActivity.startCountdown();
	}

}
