/*
 * Delayed task that, unless the activity is finishing, shows loading and starts isuserauth for the
 * account; AuthWithButtonRunnable does the same after resetting the button text.
 */
package com.fendetia.facesdk.activity;

final   class UserAuthRunnable  implements Runnable {

    private final  String account;

    private Aty_FaceDetect  activity;

    UserAuthRunnable(Aty_FaceDetect activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public final void run() {
        if (!activity.isFinishing()) {
            activity.showLoading("");
            activity.isuserauth(account);
        }
    }
}
