/*
 * Binds the report screen's list view from the layout into ReportActivity's mLv field, and clears
 * that field again on reset.
 */
package com.ixreria.activity.report.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class ReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.report.activities.ReportActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no R.id.lv view.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) view;
  }

  public static void reset(com.ixreria.activity.report.activities.ReportActivity target) {
    target.mLv = null;
  }
}
