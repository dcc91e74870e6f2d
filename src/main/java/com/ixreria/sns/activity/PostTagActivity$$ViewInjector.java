/*
 * Binds PostTagActivity's four tag-screen view fields from a source by resource id, and reset
 * clears them again. The activity must call inject before it touches those fields.
 */
package com.ixreria.sns.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.flowlayout.FlowLayout;

public class PostTagActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails with the quoted field name instead of leaving a
   * null field. The cast that follows fixes the view type.
   */
  public static void inject(ButterKnife.Finder finder, final PostTagActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expndbllstvw_tags, "field 'mExpndbllstvwTags'");
    target.mExpndbllstvwTags = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_post_tags, "field 'mRlPostTags'");
    target.mRlPostTags = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add_tags, "field 'mTvAddTags'");
    target.mTvAddTags = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_post_tags, "field 'mRgPostTags'");
    target.mRgPostTags = (FlowLayout) view;
  }

  public static void reset(PostTagActivity target) {
    target.mExpndbllstvwTags = null;
    target.mRlPostTags = null;
    target.mTvAddTags = null;
    target.mRgPostTags = null;
  }
}
