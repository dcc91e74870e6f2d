/*
 * Looks up the required tv_tag view in the row and assigns it to the single text field of
 * PostTagsSelectedAdapter.ViewHolder. reset sets that field back to null.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class PostTagsSelectedAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostTagsSelectedAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = (TextView) view;
  }

  public static void reset(PostTagsSelectedAdapter.ViewHolder target) {
    target.mTvTag = null;
  }
}
