/*
 * Binds the four text views and the map image of the open-time layout to OpenTimeLayout's fields,
 * and clears them. inject looks up each ID in source and casts the result, throwing if an ID is
 * missing. reset sets all five fields to null. OpenTimeLayout reaches this through
 * ButterKnife.inject right after it inflates.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class OpenTimeLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpenTimeLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTvTopTitle'");
    target.mTvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_value, "field 'mTvTopValue'");
    target.mTvTopValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_title, "field 'mTvBottomTitle'");
    target.mTvBottomTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_value, "field 'mTvBottomValue'");
    target.mTvBottomValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.niv_open_time_map, "field 'mNivOpenTimeMap'");
    target.mNivOpenTimeMap = (NetworkImageView) view;
  }

  public static void reset(OpenTimeLayout target) {
    target.mTvTopTitle = null;
    target.mTvTopValue = null;
    target.mTvBottomTitle = null;
    target.mTvBottomValue = null;
    target.mNivOpenTimeMap = null;
  }
}
