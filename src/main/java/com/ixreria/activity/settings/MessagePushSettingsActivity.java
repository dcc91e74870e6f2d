/*
 * Shows three push-setting rows and registers a toggle listener on each in initData. Each listener
 * only writes the new on/off value to the log under TAG. No state is kept, saved or sent, so the
 * toggles change nothing else.
 */
package com.ixreria.activity.settings;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.utils.AMLog;
import com.ixreria.widget.AccountItemLayout;
import com.ixreria.widget.ToggleButton;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MessagePushSettingsActivity extends BaseActivity {

  /**
   * Log tag used by all three toggle listeners.
   */
  private static final String TAG = "MessagePushSettingsActivity";

  @ViewInject(R.id.ail_message_push_comment)
  AccountItemLayout mAilMessagePushComment;
  @ViewInject(R.id.ail_message_push_system)
  AccountItemLayout mAilMessagePushSystem;
  @ViewInject(R.id.ail_message_push_followed)
  AccountItemLayout mAilMessagePushFollowed;

  @Override
  public int setContentViewResId() {
    return R.layout.activity_message_push_settings;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {

    // Listeners are attached in initData, after the rows have been bound through ViewInject.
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

    mAilMessagePushFollowed.setToggleListener(new ToggleButton.OnToggleChanged() {

      @Override
      public void onToggle(boolean on) {
        AMLog.e(TAG, "mAilMessagePushFollowed:" + on);
      }
    });
  }

}
