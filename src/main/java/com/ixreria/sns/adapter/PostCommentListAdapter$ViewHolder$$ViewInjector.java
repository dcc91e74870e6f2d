/*
 * Binds the comment row holder's four fields to their ids in a source view: the avatar image and
 * the content, nickname and creation-time text views. A missing id makes inject fail, so the row
 * layout must contain all four. reset sets all four fields back to null.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.CircularImage;

public class PostCommentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostCommentListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    target.mIvHeadIcon = (CircularImage) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_replier1, "field 'mTvReplier1'");
    target.mTvReplier1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = (TextView) view;
  }

  public static void reset(PostCommentListAdapter.ViewHolder target) {
    target.mIvHeadIcon = null;
    target.mTvContent = null;
    target.mTvReplier1 = null;
    target.mTvCreateTime = null;
  }
}
