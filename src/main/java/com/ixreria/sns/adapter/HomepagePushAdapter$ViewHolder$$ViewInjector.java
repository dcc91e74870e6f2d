/*
 * Binds the five row views of HomepagePushAdapter.ViewHolder from a layout and clears them again.
 * inject looks up each required view by id in the source and casts it into the matching holder
 * field, and reset sets the same fields back to null.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class HomepagePushAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomepagePushAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name only describes the view in the error that findRequiredView raises when
    // the id is absent from the source.
    view = finder.findRequiredView(source, R.id.iv_post_pic, "field 'mIvPostPic'");
    target.mIvPostPic = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_post_title, "field 'mTvPostTitle'");
    target.mTvPostTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_tags, "field 'mTvPostTags'");
    target.mTvPostTags = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = (TextView) view;
  }

  public static void reset(HomepagePushAdapter.ViewHolder target) {
    target.mIvPostPic = null;
    target.mTvPostTitle = null;
    target.mTvPostTags = null;
    target.mTvPraise = null;
    target.mTvReply = null;
  }
}
