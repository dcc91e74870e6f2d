/*
 * Handles a failed request-token call from the face-detect screen, for a phone number and password
 * the user has given. It logs the response's resource id, then either retries automatically or
 * switches on error_code. The switch shows a dialog, shows a failure image with a delayed return
 * to capture, or finishes with a result. The activity's pendingAction, accountName and
 * dialogBuilder are shared state that decide what happens next. The listeners and runnables
 * created here hold this object to reach detect.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONObject;

final class FaceDetectTokenFailCallback implements MsdkRequestToken.FailCallback {
    /**
     * phone and password are kept so the retry listeners can resend the same credentials.
     */
    private final String phone;
    private final String password;
    /**
     * Package-visible so the listeners and runnables created here can reach the activity through
     * owner.detect.
     */
    Aty_FaceDetect detect;

    FaceDetectTokenFailCallback(Aty_FaceDetect detect, String phone, String password) {
        this.detect = detect;
        this.phone = phone;
        this.password = password;
    }

    /**
     * Shows the compare-fail image and calls hideLoading(true) rather than the false the dialog
     * branches use. 500 ms later, ResubmitRunnable hides the container and returns to capture for
     * the same phone. Does nothing once the activity is finishing.
     */
    private void showCompareFailAndRetry() {
        if (this.detect.isFinishing()) {
            return;
        }
        this.detect.showLoadingNext(
                this.detect.getString(MResource.getIdByName(this.detect.getApplication(), "string", "superid_tips_facecomparefail")),
                this.detect.superid_common_alert_fail_img);
        this.detect.hideLoading(true);
        this.detect.handler.postDelayed(new ResubmitRunnable(this, phone), 500);
    }

    public final void onFail(JSONObject response) {
        if (response.optJSONObject("data") != null
                && response.optJSONObject("data").optString("resource_id") != null) {
            this.detect.eAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
        }
        // Each call replaces the activity's dialogBuilder with a fresh one, which the branches
        // below configure and show.
        this.detect.dialogBuilder = new AlertDialog.Builder(this.detect);
        int error_code = response.optInt("error_code");
        // The missing-face and compare-fail branches raise pendingAction to 1. The next failure,
        // unless it is a phone-code error, resets it to 0, stores this phone as accountName and
        // reissues the token request after 500 ms. Example: COMPAREFACE_FAIL moves pendingAction
        // from 0 to 1; if the next attempt fails with 1006, this branch runs instead of the
        // network dialog.
        if (this.detect.pendingAction == 1 && error_code != SDKConfig.PHONECODE_ERROR) {
            this.detect.accountName = phone;
            this.detect.pendingAction = 0;
            this.detect.hideLoading(false);
            this.detect.handler.postDelayed(new RetryCompareRunnable(this), 500);
        } else {
            switch (error_code) {
                case SDKConfig.SUPERIDUID_EXIST:
                    this.detect.eAnalytics.addEvent("411");
                    // Dialogs are shown only while the activity is alive, and hideLoading(false)
                    // runs before each one.
                    if (!this.detect.isFinishing()) {
                        this.detect.hideLoading(false);
                        // The single sure button leaves through ExitResultListener, and back
                        // cannot cancel the dialog.
                        this.detect.dialogBuilder
                                .setMessage(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_tips_idexist"))
                                .setCancelable(false)
                                .setPositiveButton(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_action_sure"),
                                        new ExitResultListener(this)).show();
                    }
                    break;
                case 1006:
                    this.detect.eAnalytics.addEvent("406");
                    if (!this.detect.isFinishing()) {
                        this.detect.hideLoading(false);
                        // Retry resends the same phone and password through
                        // FaceDetectRetryTokenClickListener; back goes to
                        // FaceDetectTokenBackClickListener.
                        this.detect.dialogBuilder
                                .setMessage(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_tips_neterror"))
                                .setCancelable(false)
                                .setPositiveButton(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_action_retry"),
                                        new FaceDetectRetryTokenClickListener(this, phone,
                                                password))
                                .setNegativeButton(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_action_back"),
                                        new FaceDetectTokenBackClickListener(this)).show();
                    }

                    break;
                case 1016:
                    this.detect.eAnalytics.addEvent("409");
                    // The same result code that EmotionFailCallback sets for status 1016.
                    this.detect.setResult(117);
                    this.detect.finish();
                    break;
                case SDKConfig.ONFREEZEACCOUNT:
                    this.detect.eAnalytics.addEvent("402");
                    this.detect.hideLoading(false);
                    // A frozen account opens the activity's lock guide for this phone instead of a
                    // dialog.
                    this.detect.showGuideLock(phone);
                    break;
                case SDKConfig.MISSING_USERFACE:
                    this.detect.eAnalytics.addEvent("404");
                    // Raising pendingAction sends the next failure, unless it is a phone-code
                    // error, down the automatic retry branch above.
                    this.detect.pendingAction++;
                    if (!this.detect.isFinishing()) {
                        this.detect.hideLoading(false);
                        // The button text comes from superid_tips_bundlemissingfaceoperate, and
                        // MissFaceRetryListener gets the phone for the follow-up.
                        this.detect.dialogBuilder
                                .setMessage(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_tips_missingface"))
                                .setCancelable(false)
                                .setPositiveButton(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string",
                                                "superid_tips_bundlemissingfaceoperate"),
                                        new MissFaceRetryListener(this, phone)).show();
                    }
                    break;
                case SDKConfig.ONTHAWACCOUNT:
                    this.detect.eAnalytics.addEvent("403");
                    // The only button is AuditingClickListener, which logs an event and finishes
                    // with ONTHAW_ACCOUNT.
                    this.detect.dialogBuilder
                            .setMessage(
                                    MResource.getIdByName(this.detect.getApplication(),
                                            "string", "superid_tips_auditing"))
                            .setCancelable(false)
                            .setNegativeButton(
                                    MResource.getIdByName(this.detect.getApplication(),
                                            "string", "superid_action_sure"),
                                    new AuditingClickListener(this)).show();
                    break;
                case SDKConfig.COMPAREFACE_FAIL:
                    this.detect.eAnalytics.addEvent("407");
                    // COMPAREFACE_FAIL and MISSING_ACTIVEFACE share one path: raise pendingAction,
                    // then show the compare-fail image and return to capture after 500 ms.
                    this.detect.pendingAction++;
                    showCompareFailAndRetry();
                    break;
                case SDKConfig.PHONECODE_ERROR:
                    this.detect.eAnalytics.addEvent("408");
                    this.detect.showLoadingNext(
                            this.detect.getString(MResource.getIdByName(this.detect.getApplication(), "string", "superid_tips_codeerror")),
                            this.detect.superid_common_alert_fail_img);
                    this.detect.hideLoading(true);
                    // registView is told of the phone-code error, and 800 ms later
                    // FaceDetectTokenShowAnimationRunnable runs. pendingAction is left unchanged,
                    // and the automatic retry condition never applies to this code.
                    this.detect.registView.phoneCodeError();
                    this.detect.handler.postDelayed(new FaceDetectTokenShowAnimationRunnable(this), 800);
                    break;
                case SDKConfig.MISSING_ACTIVEFACE:
                    // Logs the same event code as MISSING_USERFACE but uses
                    // showCompareFailAndRetry instead of a dialog.
                    this.detect.eAnalytics.addEvent("404");
                    this.detect.pendingAction++;
                    showCompareFailAndRetry();
                    break;
                default:
                    // Any other code shows the network-error dialog, with ConfirmActionListener
                    // for retry and CancelResultListener for back instead of the listeners 1006
                    // uses.
                    this.detect.eAnalytics.addEvent("410");
                    if (!this.detect.isFinishing()) {
                        this.detect.hideLoading(false);
                        this.detect.dialogBuilder
                                .setMessage(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_tips_neterror"))
                                .setCancelable(false)
                                .setPositiveButton(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_action_retry"),
                                        new ConfirmActionListener(this, phone,
                                                password))
                                .setNegativeButton(
                                        MResource.getIdByName(this.detect.getApplication(),
                                                "string", "superid_action_back"),
                                        new CancelResultListener(this)).show();
                    }
                    break;
            }
        }
    }
}
