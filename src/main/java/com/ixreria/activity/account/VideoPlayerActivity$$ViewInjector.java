/*
 * Binds VideoPlayerActivity's two view fields: inject looks up each id through the finder and
 * casts it into place, the quoted field name going into the error raised when a view is missing,
 * and reset nulls both fields again.
 */
package com.ixreria.activity.account;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

/**
 * Code manipulation in this class is auto generated, any changes will be reset.
 */
public class VideoPlayerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.account.VideoPlayerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vv, "field 'mVv'");
    target.mVv = (VideoView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
  }

  public static void reset(com.ixreria.activity.account.VideoPlayerActivity target) {
    target.mVv = null;
    target.mTvTitle = null;
  }
}
