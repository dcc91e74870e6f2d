/*
 * Hosts a MessageFragment inside the one-frame layout and sets the screen title; all of the
 * message content comes from that fragment.
 */
package com.ixreria.activity.settings.activity;

import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.fragment.MessageFragment;

/**
 * 咨询消息
 */

public class UserMessageActivity extends BaseActivity {

    @InjectView(R.id.fl_one_frame)
    FrameLayout mFlOneFrame;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_one_frame;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        setTitle("我的咨询");
        MessageFragment messageFragment=new MessageFragment();
        // add puts a new fragment on top of whatever fl_one_frame already holds, so each run of
        // initData adds another one.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_one_frame,messageFragment).commit();
    }
}
