// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.activity.account.BindphoneActivity, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.activity.account;

public class BindphoneActivity extends android.app.Activity {
}
