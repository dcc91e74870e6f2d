/*
 * Binds a KeyValueLayout's four child views by looking up each resource id in the source through
 * the finder and casting the result to the field's type. inject must run before the layout's
 * setters touch those fields, and reset clears them again.
 */
package com.ixreria.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class KeyValueLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final KeyValueLayout target, Object source) {
    View view;
    // The description string names the field, so a failure for a missing view says which binding
    // was absent.
    view = finder.findRequiredView(source, R.id.tv_kv_key, "field 'mTvKvKey'");
    target.mTvKvKey = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_kv_value, "field 'mTvKvValue'");
    target.mTvKvValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_kv_arrow, "field 'mIvKvArrow'");
    target.mIvKvArrow = (ImageView) view;
    // A view with this id that is not a LinearLayout fails this cast.
    view = finder.findRequiredView(source, R.id.rl_account_item, "field 'mRlAccountItem'");
    target.mRlAccountItem = (LinearLayout) view;
  }

  /**
   * After reset, the fields are null and the setters throw.
   */
  public static void reset(KeyValueLayout target) {
    target.mTvKvKey = null;
    target.mTvKvValue = null;
    target.mIvKvArrow = null;
    target.mRlAccountItem = null;
  }
}
