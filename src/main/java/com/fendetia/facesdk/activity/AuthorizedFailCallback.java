/*
 * Handles a failed authorization request on Aty_FaceDetect. The loading view is hidden first. The
 * error code then picks one of three outcomes: the lock guide, an immediate finish with result
 * 117, or a non-cancelable dialog. The dialog listeners get this object as holder and reach the
 * activity through detectActivity, and the phone given at construction goes to the retry
 * listeners. No dialog is shown once the activity is finishing.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAuthorized;

final class AuthorizedFailCallback implements MsdkAuthorized.FailCallback {

	/**
	 * Package-visible because the listeners and RetryTokenSuccessCallback read it through this
	 * holder.
	 */
	Aty_FaceDetect detectActivity;
	private final String phone;

	AuthorizedFailCallback(Aty_FaceDetect detectActivity,
			String phone) {
		this.detectActivity = detectActivity;
		this.phone = phone;
	}

	@Override
	public final void onFail(int errorcode) {
		// Each failure gets a new builder, so an earlier message and earlier buttons never carry
		// over.
		detectActivity.dialogBuilder = new AlertDialog.Builder(detectActivity);
		// Loading is hidden before the isFinishing check, so it happens even when the activity is
		// finishing.
		detectActivity.hideLoading(false);
		if (!detectActivity.isFinishing()) {
			switch (errorcode) {
			// 1017 restarts authorization with the same phone, without any dialog.
			case SDKConfig.ONFREEZEACCOUNT:
				detectActivity.eAnalytics.addEvent("402");
				detectActivity.hideLoading(false);
				detectActivity.showGuideLock(phone);

				break;
			// Retry requests a new app token and then reruns isuserauth with the phone.
			case 1006:
				detectActivity.eAnalytics.addEvent("406");
				// Back here uses BackResultClickListener, which finishes with
				// SDKConfig.NETWORKFAIL without logging an event, unlike the default branch's back
				// button.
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
								new AuthorizedRetryTokenClickListener(this, phone))
						.setNegativeButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_back"),
								new BackResultClickListener(this)).show();
				break;
			// Code 1016 finishes with result 117 and shows no dialog, as in the auth-code failure
			// path.
			case 1016:
				detectActivity.eAnalytics.addEvent("409");
				detectActivity.setResult(117);
				detectActivity.finish();
				break;
			case SDKConfig.ONTHAWACCOUNT:
				detectActivity.eAnalytics.addEvent("403");
				// The single button finishes with SDKConfig.ONTHAW_ACCOUNT through
				// ExitWith121ClickListener.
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
								new ExitWith121ClickListener(this)).show();
				break;
			// Retry reruns isuserauth with the phone; back finishes with result 106.
			default:
				detectActivity.eAnalytics.addEvent("410");
				if (detectActivity.isFinishing()) {
					break;
				}
				// Unlike code 1006, retry here does not refresh the app token:
				// RetryAuthClickListener shows loading and calls isuserauth directly. Back logs
				// 304 before finishing.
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
								new RetryAuthClickListener(this, phone))
						.setNegativeButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_back"),
								new BackClickListener(this)).show();
				break;
			}
		}
	}

}
