/*
 * Binds the thumbnail field of PostListItemMediaLargeAdapter.ViewHolder from a large media cell
 * and nulls it on reset. The view with that id must be a NetworkImageView.
 */
package com.ixreria.sns.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class PostListItemMediaLargeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostListItemMediaLargeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_media_thumbnail, "field 'mIvMediaThumbnail'");
    target.mIvMediaThumbnail = (NetworkImageView) view;
  }

  public static void reset(PostListItemMediaLargeAdapter.ViewHolder target) {
    target.mIvMediaThumbnail = null;
  }
}
