/*
 * Hosts a MyNewTopicFragment: it supplies the single-frame layout, sets the title 我的发帖, and adds
 * the fragment into the fl_one_frame container in initData.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class MyTopicActivity extends BaseActivity {
    @Override
    public int setContentViewResId() {
        return R.layout.activity_one_frame;
    }

    @Override
    public void initView() {
        setTitle("我的发帖");
    }

    @Override
    public void initData() {
        MyNewTopicFragment myTopicFragment = new MyNewTopicFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_one_frame, myTopicFragment).commit();
    }
}
