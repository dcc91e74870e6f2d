/*
 * Binds the feedback screen's text field from the inflated layout into FeedBackActivity, and
 * clears the reference again on reset.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.FeedBackActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.et_feed_back, "field 'mEtFeedBack'");
    target.mEtFeedBack = (EditText) view;
  }

  public static void reset(com.ixreria.activity.settings.activity.FeedBackActivity target) {
    target.mEtFeedBack = null;
  }
}
