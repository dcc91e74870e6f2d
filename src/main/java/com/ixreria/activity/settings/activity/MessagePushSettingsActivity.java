/*
 * Shows toggles for followed, comment and system push notifications and attaches a listener to
 * each. The listeners only log the new state; nothing is saved or sent.
 */
package com.ixreria.activity.settings.activity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.log.AMLog;
import com.ixreria.widget.AccountItemLayout;
import com.ixreria.widget.ToggleButton;

public class MessagePushSettingsActivity extends BaseActivity {

    /**
     * A single log tag is shared by all three listeners.
     */
    private static final String TAG = "MessagePushSettingsActivity";

    @InjectView(R.id.ail_message_push_followed)
    AccountItemLayout mAilMessagePushFollowed;
    @InjectView(R.id.ail_message_push_comment)
    AccountItemLayout mAilMessagePushComment;
    @InjectView(R.id.ail_message_push_system)
    AccountItemLayout mAilMessagePushSystem;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_message_push_settings;
    }

    @Override
    public void initView() {
        // The fields stay null until this runs, and initData sets listeners on them.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        // Each callback receives the toggle's new on or off state as a boolean and writes it to
        // the error log with a label.
        mAilMessagePushComment.setToggleListener(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AMLog.e(TAG, "mAilMessagePushComment:" + on);
            }
        });

        mAilMessagePushSystem.setToggleListener(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AMLog.e(TAG, "mAilMessagePushComment:" + on);
            }
        });

        // Registration order has no effect, since each row owns its own listener.
        mAilMessagePushFollowed.setToggleListener(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AMLog.e(TAG, "mAilMessagePushFollowed:" + on);
            }
        });

    }
}
