/*
 * Binds the five views that SearchHomeActivity uses to its fields, and clears them again. The
 * inject method looks up each id through the finder as a required view, casts it to the widget
 * type of its field and stores it. The reset method sets the same fields back to null.
 */
package com.ixreria.search.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.NestedGridView;

public class SearchHomeActivity$$ViewInjector {
  /**
   * Each cast must match the view's real class, such as NestedGridView or ClearEditText, or
   * injection fails. The quoted text names the field for the error raised when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final SearchHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_search_home_hot, "field 'mGvSearchHot'");
    target.mGvSearchHot = (NestedGridView) view;
    view = finder.findRequiredView(source, R.id.ly_search_home_history, "field 'mLySearchHomeHistory'");
    target.mLySearchHomeHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_search_clear_history, "field 'mTvSearchClearHistory'");
    target.mTvSearchClearHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'");
    target.mTvSearchCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.cet_search_content, "field 'mCetSearchContent'");
    target.mCetSearchContent = (ClearEditText) view;
  }

  /**
   * Sets all five fields to null, so they cannot be used again until the next inject.
   */
  public static void reset(SearchHomeActivity target) {
    target.mGvSearchHot = null;
    target.mLySearchHomeHistory = null;
    target.mTvSearchClearHistory = null;
    target.mTvSearchCancel = null;
    target.mCetSearchContent = null;
  }
}
