/*
 * Binds CountItemLayout's icon, number and title views by id into its fields, and fails through
 * findRequiredView if any id is absent; reset sets the same three fields back to null.
 */
package com.ixreria.activity.settings.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class CountItemLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountItemLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.niv_count_item_icon, "field 'mNivCountItemIcon'");
    target.mNivCountItemIcon = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_count_item_number, "field 'mTvCountItemNumber'");
    target.mTvCountItemNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count_item_title, "field 'mTvCountItemTitle'");
    target.mTvCountItemTitle = (TextView) view;
  }

  /**
   * After this runs, CountItemLayout's setters would hit null fields until inject runs again.
   */
  public static void reset(CountItemLayout target) {
    target.mNivCountItemIcon = null;
    target.mTvCountItemNumber = null;
    target.mTvCountItemTitle = null;
  }
}
