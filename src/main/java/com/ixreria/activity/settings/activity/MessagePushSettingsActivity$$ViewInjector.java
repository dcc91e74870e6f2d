/*
 * Binds the three push-notification rows of the message-push layout into
 * MessagePushSettingsActivity's AccountItemLayout fields, and nulls them on reset.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.AccountItemLayout;

public class MessagePushSettingsActivity$$ViewInjector {
  /**
   * Each id must exist in the inflated layout, because findRequiredView fails on a missing one and
   * names the field in its error. Renaming a field or an id therefore means changing both places.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.MessagePushSettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ail_message_push_followed, "field 'mAilMessagePushFollowed'");
    target.mAilMessagePushFollowed = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_message_push_comment, "field 'mAilMessagePushComment'");
    target.mAilMessagePushComment = (AccountItemLayout) view;
    view = finder.findRequiredView(source, R.id.ail_message_push_system, "field 'mAilMessagePushSystem'");
    target.mAilMessagePushSystem = (AccountItemLayout) view;
  }

  public static void reset(com.ixreria.activity.settings.activity.MessagePushSettingsActivity target) {
    target.mAilMessagePushFollowed = null;
    target.mAilMessagePushComment = null;
    target.mAilMessagePushSystem = null;
  }
}
