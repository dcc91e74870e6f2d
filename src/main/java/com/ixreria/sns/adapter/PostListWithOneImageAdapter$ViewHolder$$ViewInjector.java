/*
 * Binds each view field of PostListWithOneImageAdapter.ViewHolder to the child view with the
 * matching resource id, and clears those fields again. inject asks the ButterKnife finder for
 * every id as a required view and casts it to the field's type. reset nulls the same ten fields so
 * the holder no longer refers to the row's views.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.CircularImage;
import com.android.volley.toolbox.NetworkImageView;

public class PostListWithOneImageAdapter$ViewHolder$$ViewInjector {
  /**
   * The lookup order does not matter, but each id must be in the row layout because every lookup
   * is required. The quoted text names the field that the lookup fills. A view of another class
   * than the field fails with ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final PostListWithOneImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    target.mIvHeadIcon = (CircularImage) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'mTvPostTime'");
    target.mTvPostTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_media_thumbnail, "field 'mIvMediaThumbnail'");
    target.mIvMediaThumbnail = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_description, "field 'mIvDescription'");
    target.mIvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_more_operate, "field 'mTvMoreOperate'");
    target.mTvMoreOperate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_operate, "field 'mRlOperate'");
    target.mRlOperate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_post_comments, "field 'mLvPostComments'");
    target.mLvPostComments = (ListView) view;
  }

  /**
   * Must clear exactly the fields inject sets. After this call every holder field is null until
   * inject runs again.
   */
  public static void reset(PostListWithOneImageAdapter.ViewHolder target) {
    target.mIvHeadIcon = null;
    target.mTvNickname = null;
    target.mTvPostTime = null;
    target.mIvMediaThumbnail = null;
    target.mIvDescription = null;
    target.mTvReply = null;
    target.mTvPraise = null;
    target.mTvMoreOperate = null;
    target.mRlOperate = null;
    target.mLvPostComments = null;
  }
}
