/*
 * Reacts to a failed auth-code request on Aty_FaceDetect by branching on the error code. Some
 * codes finish the activity at once with a result. One code shows the lock guide and another
 * refreshes the app token. The rest build a non-cancelable dialog whose button listeners get this
 * callback as holder and later use detectActivity to log, set a result and finish, or retry. The
 * phone given at construction is passed on to each retry path.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAuthCode;

final class AuthCodeFailCallback implements MsdkGetAuthCode.FailCallback {

	/**
	 * Package-visible so the dialog listeners and retry callbacks can reach the activity through
	 * this holder.
	 */
	Aty_FaceDetect detectActivity;
	private final String phone;

	AuthCodeFailCallback(Aty_FaceDetect detectActivity, String phone) {
		this.detectActivity = detectActivity;
		this.phone = phone;
	}

	@Override
	public final void onFail(int code) {
		// A fresh builder is stored on the activity on each call, so a dialog never keeps an
		// earlier message or buttons.
		detectActivity.dialogBuilder = new AlertDialog.Builder(detectActivity);
		// Once the activity is finishing, nothing is shown or finished, though the builder above
		// is still created.
		if (!detectActivity.isFinishing()) {
			switch (code) {
			case SDKConfig.ONFREEZEACCOUNT:
				detectActivity.eAnalytics.addEvent("402");
				detectActivity.hideLoading(false);
				detectActivity.showGuideLock(phone);
				break;
			// Code 1016 finishes with result 117 and shows no dialog.
			case 1016:
				detectActivity.eAnalytics.addEvent("409");
				detectActivity.setResult(117);
				detectActivity.finish();
				break;
			// AuthCodeRetrySuccessCallback reads the refreshed cached token and requests the code
			// again with the same phone. AuthCodeRetryFailCallback takes no action.
			case 1006:
				detectActivity.eAnalytics.addEvent("406");
				SuperID.requestApptoken(detectActivity.context,
						new AuthCodeRetrySuccessCallback(this, phone),
						new AuthCodeRetryFailCallback(this));

				break;
			// The only button here finishes with SDKConfig.PHONECODEOVERLIMIT, so no retry is
			// offered.
			case SDKConfig.CODE_OVERLIMIT:
				detectActivity.dialogBuilder
						.setMessage(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_tips_codeoverlimit"))
						.setCancelable(false)
						.setNegativeButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_sure"),
								new OverLimitClickListener(this)).show();
				break;
			// The single button finishes with SDKConfig.ONTHAW_ACCOUNT.
			case SDKConfig.ONTHAWACCOUNT:
				detectActivity.eAnalytics.addEvent("403");
				detectActivity.dialogBuilder
						.setMessage(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_tips_auditing"))
						.setCancelable(false)
						.setNegativeButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_sure"),
								new AuthCodeExitClickListener(this)).show();
				break;
			// Retry requests the code again with the phone; back finishes with result 106.
			default:
				detectActivity.eAnalytics.addEvent("410");
				detectActivity.dialogBuilder
						.setMessage(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_tips_neterror"))
						.setCancelable(false)
						.setPositiveButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_retry"),
								new AuthCodeRetryClickListener(this, phone))
						.setNegativeButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_back"),
								new AuthCodeBackClickListener(this)).show();
				break;
			}}
	}

	

}
