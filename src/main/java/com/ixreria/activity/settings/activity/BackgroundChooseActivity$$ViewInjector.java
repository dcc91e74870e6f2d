/*
 * Binds the four background preview images of BackgroundChooseActivity to their fields by id, from
 * one to four, and nulls all of them in reset.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class BackgroundChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.BackgroundChooseActivity target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of the four ids fails here and names the
    // field.
    view = finder.findRequiredView(source, R.id.beijing_one, "field 'mBeijingOne'");
    target.mBeijingOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.beijing_two, "field 'mBeijingTwo'");
    target.mBeijingTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.beijing_three, "field 'mBeijingThree'");
    target.mBeijingThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.beijing_four, "field 'mBeijingFour'");
    target.mBeijingFour = (ImageView) view;
  }

  /**
   * After reset the activity must not use these fields again until it is injected anew.
   */
  public static void reset(com.ixreria.activity.settings.activity.BackgroundChooseActivity target) {
    target.mBeijingOne = null;
    target.mBeijingTwo = null;
    target.mBeijingThree = null;
    target.mBeijingFour = null;
  }
}
