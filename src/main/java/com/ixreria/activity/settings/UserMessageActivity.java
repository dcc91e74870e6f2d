/*
 * Shows MessageFragment under the title "我的咨询" in the single frame of activity_one_frame, adding
 * it in initData with one committed fragment transaction.
 */
package com.ixreria.activity.settings;

import android.widget.FrameLayout;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.fragment.MessageFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的咨询
 */
public class UserMessageActivity extends BaseActivity {
    @ViewInject(R.id.fl_one_frame)
    FrameLayout mFlOneFrame;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_one_frame;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitle("我的咨询");
        MessageFragment messageFragment = new MessageFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_one_frame, messageFragment).commit();
    }

}
