// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.activity.sns.PostDetailActivity, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.activity.sns;

public class PostDetailActivity extends android.app.Activity {
}
