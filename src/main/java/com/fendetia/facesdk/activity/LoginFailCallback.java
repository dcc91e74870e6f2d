/*
 * Turns a failed login response into the next screen state for one account. Before the error code
 * is read, any resource_id in the error's data object goes to analytics, and a new
 * AlertDialog.Builder replaces the activity's builder. The activity's pendingCode and tempToken
 * count face failures in a row for the same account. Once pendingCode reaches 2, the next failure
 * of any code skips the switch and goes to handleRepeatedFailure. Otherwise error_code selects a
 * dialog, a delayed runnable, or finishing with a result. The listeners built here reach the
 * activity through the package-visible activity field.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

/**
 * Callback for a failed login.
 */
final     class  LoginFailCallback  implements   MsdkLogin.FailCallback {

    /**
     * Account being logged in; it is passed to each retry listener and runnable so that every
     * retry targets the same account.
     */
    private final  String          account;

    /**
     * Package-visible so the dialog listeners and runnables given this callback act on the same
     * activity.
     */
    Aty_FaceDetect activity;

    LoginFailCallback(Aty_FaceDetect activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    /**
     * Assumes error is non-null; the data object inside it is optional.
     */
    public final void onFail(JSONObject error) {
        if (error.optJSONObject("data") != null &&error.optJSONObject("data").optString("resource_id") != null) {
            activity.eAnalytics.addResourceid(error.optJSONObject("data").optString("resource_id"));
        }
        activity.dialogBuilder = new AlertDialog.Builder(activity);


        // pendingCode 2 means two counted face failures in a row for tempToken. For example,
        // MISSING_USERFACE twice for account A raises the count from 0 to 1 to 2, so the third
        // failure lands here whatever its code.
        if (activity.pendingCode == 2) {

            activity.eAnalytics.addEvent("401");
            // The count is reset before the runnable is posted, so the next failure starts a new
            // count.
            activity.pendingCode = 0;

            activity.hideLoading(false);
            // handleRepeatedFailure runs 500 ms later on the activity's handler, not inside this
            // callback.
            activity.handler.postDelayed(
                    new LoginRetryRunnable(this, account), 500);

        } else {
            // Any code not listed below, including a missing error_code (read as 0 by optInt),
            // reaches default and shows a retry dialog.
            switch (error.optInt("error_code")) {
                case SDKConfig.ONTHAWACCOUNT:
                    activity.eAnalytics.addEvent("403");
                    activity.dialogBuilder
                            .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_auditing"))
                            .setCancelable(false)
                            .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_sure"), new LoginAuditingClickListener(this))
                            .show();
                    break;
                // MISSING_ACTIVEFACE and MISSING_USERFACE use the same counting and show the same
                // message; the two differ only in the listener on the dialog button.
                case SDKConfig.MISSING_ACTIVEFACE:
                    activity.eAnalytics.addEvent("404");

                    // Counting rule: a failure for a different account than tempToken, while a
                    // count is running, resets pendingCode to 0; any other failure adds one. For
                    // example, with pendingCode 1 for A, a failure for B gives 0 and tempToken B,
                    // so B's count starts at 0 and not 1.
                    if (activity.pendingCode > 0 && !activity.tempToken.equals(account)) {
                        activity.pendingCode = 0;
                    } else {
                        activity.pendingCode++;
                    }
                    activity.tempToken = account;

                    activity.defaultPhone = account;
                    activity.hideLoading(false);
                    activity.dialogBuilder
                            .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_missingface"))
                            .setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_bundlemissingfaceoperate"), new ResetDetectClickListener(this)
                            )
                            .show();
                    break;
                // 1016 logs "409" and finishes with result 117; it shows no dialog and leaves
                // pendingCode unchanged.
                case 1016:
                    activity.eAnalytics.addEvent("409");

                    activity.setResult(117);
                    activity.finish();
                    break;
                // A frozen account hides loading and hands the account to showGuideLock instead of
                // showing a dialog.
                case SDKConfig.ONFREEZEACCOUNT:
                    activity.eAnalytics.addEvent("402");
                    activity.hideLoading(false);

                    activity.showGuideLock(account);
                    break;
                case SDKConfig.MISSING_USERFACE:
                    activity.eAnalytics.addEvent("404");

                    if (activity.pendingCode > 0 && !activity.tempToken.equals(account)) {
                        activity.pendingCode = 0;
                    } else {
                        activity.pendingCode++;
                    }
                    activity.tempToken = account;

                    activity.defaultPhone = account;
                    activity.hideLoading(false);
                    activity.dialogBuilder
                            .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_missingface"))
                            .setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_bundlemissingfaceoperate"), new ResetDetectRetryListener(this)
                            ).show();
                    break;
                // 1006 shows the network-error message, and its retry button uses
                // RequestAppTokenClickListener instead of the LoginRetryClickListener used by
                // default.
                case 1006:
                    activity.eAnalytics.addEvent("406");
                    activity.hideLoading(false);

                    // The dialog is skipped when the activity is finishing; loading is hidden in
                    // both cases.
                    if (!activity.isFinishing()) {
                        activity.dialogBuilder
                                .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"))
                                .setCancelable(false)
                                .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_retry"), new RequestAppTokenClickListener(this,account))
                                .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"), new FinishOnClickListener(this))
                                .show();
                    }
                    break;
                // A failed face comparison also counts toward pendingCode. It then shows a fail
                // message and schedules a follow-up runnable instead of a dialog.
                case SDKConfig.COMPAREFACE_FAIL:
                    activity.eAnalytics.addEvent("407");
                    if (activity.pendingCode > 0 && !activity.tempToken.equals(account)) {
                        activity.pendingCode = 0;
                    } else {
                        activity.pendingCode++;
                    }
                    activity.tempToken = account;

                    // When isphonenull is set, data.need_change_user chooses between a rescan
                    // after 500 ms and re-enabling input for a user change after 800 ms. Missing
                    // data is treated as need_change_user false.
                    if(Aty_FaceDetect.isphonenull){

                        if(error.optJSONObject("data") == null || !error.optJSONObject("data").optBoolean("need_change_user")){
                            activity.showLoadingNext(activity.getString(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_rescan")),
                                    activity.superid_common_alert_fail_img);
                            activity.hideLoading(true);
                            activity.handler.postDelayed(new RetryDetectRunnable(this, account), 500);
                        }else {
                            activity.showLoadingNext(activity.getString(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_loginfail")),
                                    activity.superid_common_alert_fail_img);
                            activity.hideLoading(true);
                            activity.handler.postDelayed(new EnableLoginRunnable(this, account), 800);
                        }

                    }else {
                        // Without isphonenull, the rescan message is shown and
                        // LoginResetDetectRunnable runs after 500 ms, with no account passed to
                        // it.
                        activity.showLoadingNext(activity.getString(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_rescan")),
                                activity.superid_common_alert_fail_img);
                        activity.hideLoading(true);
                        activity.handler.postDelayed(new LoginResetDetectRunnable(this), 500);
                    }

                    break;
                // The no-authorization dialog has a single button, which passes the account to
                // SetActionAndStartListener.
                case SDKConfig.USER_NOTAUTHORIZED:
                    activity.eAnalytics.addEvent("405");
                    activity.hideLoading(false);

                    if (!activity.isFinishing()) {
                        //login_error tips
                        activity.dialogBuilder
                                .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_noauth"))
                                .setCancelable(false)
                                .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_sure"), new SetActionAndStartListener(this,account))
                                .show();
                    }
                    break;
                // In the default case, retry calls login again for the same account through
                // LoginRetryClickListener, and back ends the activity with NETWORKFAIL through
                // LoginExitClickListener.
                default:
                    activity.eAnalytics.addEvent("410");
                    // Unlike the 1006 case, loading is hidden only when the activity is not
                    // finishing.
                    if (!activity.isFinishing()) {
                        activity.hideLoading(false);
                        activity.dialogBuilder
                                .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"))
                                .setCancelable(false)
                                .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_retry"), new LoginRetryClickListener(this,account))
                                .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"), new LoginExitClickListener(this))
                                .show();
                    }
                    break;
            }
        }

    }
}
