/*
 * Shows a static help-center layout titled "帮助中心" (Help Center); it loads no data and sets no
 * listeners.
 */
package com.ixreria.activity.settings.activity;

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
