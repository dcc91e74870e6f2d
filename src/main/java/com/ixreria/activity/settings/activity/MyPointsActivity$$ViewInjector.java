/*
 * Finds the AccountItemLayout with id ail_my_points_points in the source and assigns it to the
 * activity's points field; reset nulls that field.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MyPointsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.MyPointsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.ixreria.client.R.id.ail_my_points_points, "field 'mAilMyPointsPoints'");
    target.mAilMyPointsPoints = (com.ixreria.widget.AccountItemLayout) view;
  }

  public static void reset(com.ixreria.activity.settings.activity.MyPointsActivity target) {
    target.mAilMyPointsPoints = null;
  }
}
