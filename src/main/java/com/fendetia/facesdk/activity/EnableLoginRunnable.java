/*
 * Posted 800 ms after a face-compare failure that needs a user change. If the activity is still
 * open, it sets the account as defaultPhone, re-enables the login inputs and calls changeUser.
 */
package com.fendetia.facesdk.activity;

final   class     EnableLoginRunnable implements Runnable{

    private LoginFailCallback    parent;
    private final String          account;

    EnableLoginRunnable(LoginFailCallback parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public final void run() {
        if (!parent.activity.isFinishing()) {
            parent.activity.defaultPhone = account;
            parent.activity.loginView.wigetEnable();
            parent.activity.changeUser(account);
        }
    }
}
