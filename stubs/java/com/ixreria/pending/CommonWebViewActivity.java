// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.activity.settings.CommonWebViewActivity, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.activity.settings;

public class CommonWebViewActivity extends android.app.Activity {
}
