/*
 * Binds the holder's single head image field to the view with id iv_head_icon inside a given
 * source, failing if that view is absent, and clears the field again in reset.
 */
package com.ixreria.sns.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.CircularImage;

public class PostCommentFavorTopHeadAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostCommentFavorTopHeadAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    target.mIvHeadIcon = (CircularImage) view;
  }

  public static void reset(PostCommentFavorTopHeadAdapter.ViewHolder target) {
    target.mIvHeadIcon = null;
  }
}
