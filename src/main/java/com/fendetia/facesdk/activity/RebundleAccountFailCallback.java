/*
 * Failure handler for MsdkRebundleAccount on the face-detect screen. It records any resource_id
 * for analytics, hides the loading view and shows a non-cancelable dialog chosen by error_code.
 * Each branch logs its own event and wires its buttons to listeners that receive this callback and
 * reach the activity through detectActivity. A missing face restarts detection, a pending rebundle
 * exits, and any other code offers retry or back.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

/**
 * Turns a failed rebundle response into a dialog chosen by its error_code.
 */
final class RebundleAccountFailCallback implements MsdkRebundleAccount.FailCallback {

	/**
	 * Package-visible so the dialog listeners created here can reach the activity through it.
	 */
	Aty_FaceDetect detectActivity;

	RebundleAccountFailCallback(Aty_FaceDetect detectActivity) {
		this.detectActivity = detectActivity;
	}

	@Override
	public final void onFail(JSONObject json) {
		// The resource id is recorded before the finishing check, so it is kept even when no
		// dialog follows.
		if (json.optJSONObject("data") != null
				&& json.optJSONObject("data").optString("resource_id") != null) {
			detectActivity.eAnalytics.addResourceid(json.optJSONObject("data")
					.optString("resource_id"));
		}
		if (!detectActivity.isFinishing()) {
			detectActivity.hideLoading(false);
			// A missing error_code reads as 0 and lands in the default branch.
			switch (json.optInt("error_code")) {
			// 1012: the only button restarts face detection.
			case SDKConfig.MISSING_USERFACE:
				detectActivity.eAnalytics.addEvent("404");
				// Every branch sets setCancelable(false), so tapping outside or pressing back does
				// not close the dialog; only its buttons do.
				detectActivity.dialogBuilder
						.setMessage(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_tips_missingface"))
						.setCancelable(false)
						.setPositiveButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_tips_bundlemissingfaceoperate"),
								new RebundleResetClickListener(this)).show();
				break;
			// 1021: one button that finishes with result 123.
			case SDKConfig.HASREQUESTREBUNDLE:
				detectActivity.eAnalytics.addEvent("412");
				detectActivity.dialogBuilder
						.setMessage(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_tips_rebundling"))
						.setCancelable(false)
						.setPositiveButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_sure"),
								new RebundleExitClickListener(this)).show();
				break;
			// Retry calls retryRebundle; back is handled by ExitDialogClickListener.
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
								new RebundleRetryClickListener(this))
						.setNegativeButton(
								MResource.getIdByName(detectActivity
										.getApplication(), "string",
										"superid_action_back"),
								new ExitDialogClickListener(this)).show();

			}
		}
	}

}
