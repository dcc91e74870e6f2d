/*
 * Returns 0 as its layout resource id and does nothing in view or data setup.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.BaseActivity;

/**
 * my commodity
 *
 */
public class MyCommodityActivity extends BaseActivity {
    @Override
    public int setContentViewResId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
