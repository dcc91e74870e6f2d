/*
 * Shows a help screen built from the activity_help_center layout under a fixed title, and loads no
 * data.
 */
package com.ixreria.activity.settings;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class HelpCenterActivity extends BaseActivity {

    @Override
    public int setContentViewResId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initView() {
        setTitle("帮助中心");
    }

    @Override
    public void initData() {

    }
}
