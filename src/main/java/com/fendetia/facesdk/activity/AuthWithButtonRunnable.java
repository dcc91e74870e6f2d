/*
 * Delayed task that, unless the face-detect activity is finishing, resets the login button label
 * to the sure text, shows loading and starts the user authorization check for the stored account.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;

final class AuthWithButtonRunnable implements Runnable {

    private final String account;

    private Aty_FaceDetect activity;

    AuthWithButtonRunnable(Aty_FaceDetect activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public final void run() {
        if (!activity.isFinishing()) {
            activity.loginView.btnSetText(MResource.getIdByName(activity.getApplication(),
                    "string", "superid_action_sure"));
            activity.showLoading("");
            activity.isuserauth(account);
        }
    }
}
