/*
 * Handles a failed rebundle request by reading error_code from the error JSON and choosing the
 * reaction. Each failure gets a new AlertDialog.Builder on the activity. The listeners it creates
 * reach back through its package-visible detect field to retry, redo detection, or set a result
 * and finish. The resource_id from the error data is logged first, when a data object is present.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkRebundle;

import org.json.JSONObject;

final class RebundleFailCallback implements MsdkRebundle.FailCallback {
	/**
	 * Package-visible so the dialog listeners and ShowAnimationRunnable can reach the activity.
	 */
	Aty_FaceDetect detect;
	private final String phone;
	private final String code;

	RebundleFailCallback(Aty_FaceDetect detect, String phone, String code) {
		this.detect = detect;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public final void onFail(JSONObject errorJson) {
		// 记录失败的resource_id
		if (errorJson.optJSONObject("data") != null && errorJson.optJSONObject("data").optString("resource_id") != null) {
			detect.eAnalytics.addResourceid(errorJson.optJSONObject("data").optString("resource_id"));
		}
		detect.dialogBuilder = new AlertDialog.Builder(detect);
		// A missing error_code reads as 0 and takes the default branch.
		switch (errorJson.optInt("error_code")) {
		case 1006:
			// 网络异常，请重试
			detect.eAnalytics.addEvent("406");
			// The dialog is built only while the activity is not finishing. Its retry button first
			// requests a new app token through RequestTokenClickListener and then rebundles.
			if (!detect.isFinishing()) {
				detect.hideLoading(false);
				detect.dialogBuilder.setMessage(
						MResource.getIdByName(detect.getApplication(), "string", "superid_tips_neterror"))
								.setCancelable(false).setPositiveButton(MResource.getIdByName(detect.getApplication(), "string", "superid_action_retry"),
										new RequestTokenClickListener(this, phone, code))
								.setNegativeButton(MResource.getIdByName(detect.getApplication(), "string",
										"superid_action_back"),
										new CancelDialogListener(this))
								.show();
			}
			break;
		case SDKConfig.PHONECODE_ERROR:
			// 验证码错误
			detect.showLoadingNext(detect.getString(MResource.getIdByName(
							detect.getApplication(), "string",
							"superid_tips_codeerror")),
					detect.superid_common_alert_fail_img);
			detect.hideLoading(true);
			detect.registView.phoneCodeError();
			// 显示失败动画
			detect.handler.postDelayed(new ShowAnimationRunnable(this), 800L);
			break;
		case SDKConfig.MISSING_USERFACE:
			// 缺少人脸数据
			detect.eAnalytics.addEvent("404");
			detect.hideLoading(false);
			if (!detect.isFinishing()) {
				// The dialog's only button, MissingFaceClickListener, starts a new detection for
				// this phone.
				detect.dialogBuilder
						.setMessage(MResource.getIdByName(detect.getApplication(), "string",
								"superid_tips_missingface"))
						.setCancelable(false)
						.setPositiveButton(MResource.getIdByName(detect.getApplication(), "string",
								"superid_tips_bundlemissingfaceoperate"),
								new MissingFaceClickListener(this, phone))
						.show();
			}
			break;
		case 1016:
			detect.eAnalytics.addEvent("409");
			// Returns result 117 and closes at once, with no dialog.
			detect.setResult(117);
			detect.finish();
			break;
		case SDKConfig.ONFREEZEACCOUNT:
			detect.eAnalytics.addEvent("402");
			detect.hideLoading(false);
			// Hides loading and hands the phone to showGuideLock.
			detect.showGuideLock(phone);
			break;
		// 审核中
		case SDKConfig.ONTHAWACCOUNT:
			detect.eAnalytics.addEvent("403");
			// This branch neither hides loading nor checks isFinishing; the single negative button
			// closes the activity with ONTHAW_ACCOUNT.
			detect.dialogBuilder.setMessage(
					MResource.getIdByName(detect.getApplication(), "string", "superid_tips_auditing"))
							.setCancelable(false)
							.setNegativeButton(MResource.getIdByName(detect.getApplication(), "string", "superid_action_sure"),
									new ExitDialogListener(this))
							.show();
			break;
		default:
			detect.eAnalytics.addEvent("410");
			detect.hideLoading(false);
			// No dialog is shown once the activity is closing.
			if (detect.isFinishing()) {
				break;
			}

			// Unlike 1006, the retry button here calls rebundle directly, with no new token
			// request.
			detect.dialogBuilder.setMessage(
					MResource.getIdByName(detect.getApplication(), "string", "superid_tips_neterror"))
							.setCancelable(false).setPositiveButton(MResource.getIdByName(detect.getApplication(), "string", "superid_action_retry"),
									new RetryClickListener(this, phone, code))
							.setNegativeButton(MResource.getIdByName(detect.getApplication(), "string",
									"superid_action_back"),
									new CloseDialogListener(this))
							.show();
			break;

		}
	}
}
