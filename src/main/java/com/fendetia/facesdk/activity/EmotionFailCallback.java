/*
 * Turns a failed emotion request's status code into UI on the normal face-detect activity. Code
 * 1006 shows a retry/back dialog and 1016 finishes with result 117. A frozen account shows a
 * failure image and finishes later, and an account in auditing shows a single-button dialog. Every
 * other code becomes the activity result unchanged. StarFaceFailCallback also routes its failures
 * here, so changes affect both requests.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetEmotion;

final class EmotionFailCallback implements MsdkGetEmotion.FailCallback {

    EmotionRequestRunnable owner;

    EmotionFailCallback(EmotionRequestRunnable owner) {
        this.owner = owner;
    }

    public final void onFail(int statusCode) {
        // The builder is created up front, but only the 1006 and ONTHAWACCOUNT branches use it.
        AlertDialog.Builder alert = new AlertDialog.Builder(owner.detect);
        switch (statusCode) {
            case 1006:
                alert.setMessage(
                        MResource.getIdByName(owner.detect.getApplication(),
                                "string", "superid_tips_neterror"))
                        .setCancelable(false)
                        .setPositiveButton(
                                MResource.getIdByName(owner.detect
                                        .getApplication(), "string",
                                        "superid_action_retry"),
                                new EmotionRetryListener(this))
                        .setNegativeButton(
                                MResource.getIdByName(owner.detect
                                        .getApplication(), "string",
                                        "superid_action_back"),
                                new EmotionBackListener(this)).show();
                break;
            case 1016:
                // The result is set before finish, so 117 is the code the caller receives.
                owner.detect.setResult(117);
                owner.detect.finish();
                break;
            case SDKConfig.ONFREEZEACCOUNT:
                owner.detect.showLoadingNext(
                        owner.detect.getString(MResource.getIdByName(
                                owner.detect.getApplication(), "string", "superid_tips_accounthasbeenfrozen")), owner.detect.superid_common_alert_fail_img);
                // The activity is not finished here. ResultFinishTask is posted 500 ms later on
                // the activity's handler, which leaves the frozen-account message on screen for
                // that time.
                owner.detect.handler.postDelayed(new ResultFinishTask(this), 500);
                break;
            case SDKConfig.ONTHAWACCOUNT:
                // The only button is ResultFailFinishListener, so this case offers no retry.
                alert.setMessage(
                        MResource.getIdByName(owner.detect.getApplication(),
                                "string", "superid_tips_auditing"))
                        .setCancelable(false)
                        .setNegativeButton(
                                MResource.getIdByName(owner.detect
                                        .getApplication(), "string",
                                        "superid_action_sure"),
                                new ResultFailFinishListener(this)).show();
                break;
            default:
                // Any unlisted code is passed straight through as the result code; for example,
                // onFail(1020) gives setResult(1020) followed by finish.
                owner.detect.setResult(statusCode);
                owner.detect.finish();
        }
    }

}
