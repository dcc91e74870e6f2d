/*
 * Calls EMChatManager.activityResumed each time a subclass activity resumes, after the framework's
 * own onResume has run.
 */
package com.ixreria.huanxin.activity;

import android.app.Activity;

import com.easemob.chat.EMChatManager;

public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        EMChatManager.getInstance().activityResumed();
    }

}
