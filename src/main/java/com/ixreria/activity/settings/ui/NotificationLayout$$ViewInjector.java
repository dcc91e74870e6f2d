/*
 * Binds the four views of a NotificationLayout by resource id: inject looks each id up in the
 * source through the ButterKnife finder, casts the view and stores it in the matching field, and
 * reset sets those same fields back to null.
 */
package com.ixreria.activity.settings.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class NotificationLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.ui.NotificationLayout target, Object source) {
    View view;
    // The quoted field name labels the error raised when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.niv_notification_icon, "field 'mNivNotificationIcon'");
    target.mNivNotificationIcon = (NetworkImageView)view;
    view = finder.findRequiredView(source, R.id.tv_notification_name, "field 'mTvNotificationName'");
    target.mTvNotificationName = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_notification_date, "field 'mTvNotificationDate'");
    target.mTvNotificationDate = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_notification_content, "field 'mTvNotificationContent'");
    target.mTvNotificationContent = (TextView)view;
  }

  /**
   * Clearing the references stops the target from holding views it no longer shows.
   */
  public static void reset(com.ixreria.activity.settings.ui.NotificationLayout target) {
    target.mNivNotificationIcon = null;
    target.mTvNotificationName = null;
    target.mTvNotificationDate = null;
    target.mTvNotificationContent = null;
  }
}
