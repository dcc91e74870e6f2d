/*
 * Binds the media holder's thumbnail field to the network image view with id iv_media_thumbnail in
 * a source view, failing if absent, and clears it in reset.
 */
package com.ixreria.sns.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class PostItemMediaForDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostItemMediaForDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_media_thumbnail, "field 'mIvMediaThumbnail'");
    target.mIvMediaThumbnail = (NetworkImageView) view;
  }

  public static void reset(PostItemMediaForDetailAdapter.ViewHolder target) {
    target.mIvMediaThumbnail = null;
  }
}
