/*
 * Posted by LoginFailCallback once pendingCode reaches 2; after the delay it calls the activity's
 * handleRepeatedFailure for the failing account.
 */
package com.fendetia.facesdk.activity;

final class LoginRetryRunnable     implements Runnable {

    private LoginFailCallback parent;
    private final String account;

    LoginRetryRunnable(LoginFailCallback parent, String account) {
        this.parent = parent;
        this.account = account;
    }
    @Override
    public final void run() {
        parent.activity.handleRepeatedFailure(account);
    }
}
