/*
 * Shows the user's posts by placing a MyNewTopicFragment in the single frame of a one-frame
 * layout, titled 我的发帖 (my posts).
 */
package com.ixreria.activity.settings;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class MyTopicActivity extends BaseActivity {
    @Override
    public int setContentViewResId() {
        return R.layout.activity_one_frame;
    }

    @Override
    public void initData() {
        MyNewTopicFragment myNewTopicFragment = new MyNewTopicFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_one_frame, myNewTopicFragment).commit();
    }

    @Override
    public void initView() {
        setTitle("我的发帖");
    }
}
