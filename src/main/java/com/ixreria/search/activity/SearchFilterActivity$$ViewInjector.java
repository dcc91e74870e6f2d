/*
 * Binds the five views that SearchFilterActivity uses to its fields, and clears them again. The
 * inject method looks up each id through the finder as a required view, casts it to the field's
 * widget type and stores it. The reset method sets the same five fields back to null.
 */
package com.ixreria.search.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class SearchFilterActivity$$ViewInjector {
  /**
   * Runs when ButterKnife.inject is called on the activity. The quoted text names the field for
   * the error that is raised when an id is not in the layout. A view whose type does not match
   * fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SearchFilterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_filter_confirm, "field 'mTvFilterConfirm'");
    target.mTvFilterConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_filter_medical, "field 'mGvFilterMedical'");
    target.mGvFilterMedical = (GridView) view;
    view = finder.findRequiredView(source, R.id.ly_filter_medical, "field 'mLyFilterMedical'");
    target.mLyFilterMedical = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_filter_life, "field 'mGvFilterLife'");
    target.mGvFilterLife = (GridView) view;
    view = finder.findRequiredView(source, R.id.ly_filter_life, "field 'mLyFilterLife'");
    target.mLyFilterLife = (LinearLayout) view;
  }

  /**
   * Sets the five fields to null, so they cannot be used again until the next inject.
   */
  public static void reset(SearchFilterActivity target) {
    target.mTvFilterConfirm = null;
    target.mGvFilterMedical = null;
    target.mLyFilterMedical = null;
    target.mGvFilterLife = null;
    target.mLyFilterLife = null;
  }
}
