/*
 * Assigns the group-name label and the tag FlowLayout of PostTagsListAdapter.ViewHolder from the
 * row view, with both ids required. reset sets the two fields back to null.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.flowlayout.FlowLayout;

public class PostTagsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostTagsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_tags_group_name, "field 'mTvPostTagsGroupName'");
    target.mTvPostTagsGroupName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_post_tags, "field 'mRgPostTags'");
    target.mRgPostTags = (FlowLayout) view;
  }

  /**
   * Clears exactly the two fields inject sets.
   */
  public static void reset(PostTagsListAdapter.ViewHolder target) {
    target.mTvPostTagsGroupName = null;
    target.mRgPostTags = null;
  }
}
