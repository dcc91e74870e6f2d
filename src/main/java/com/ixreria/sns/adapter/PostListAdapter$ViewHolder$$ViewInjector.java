/*
 * Binds each widget field of PostListAdapter.ViewHolder to its view in an inflated post row, and
 * clears those fields again. inject looks up every id through the ButterKnife Finder on the given
 * source and casts the result to the field's declared type. A missing id fails with the quoted
 * field name in the message, and a view of a different class fails at the cast. reset nulls the
 * same fields so the holder stops referencing the row's views.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.NoScrollListview;
import com.ixreria.widget.flowlayout.FlowLayout;

public class PostListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    target.mIvHeadIcon = (CircularImage) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'mTvPostTime'");
    target.mTvPostTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_description, "field 'mIvDescription'");
    target.mIvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_image_or_video, "field 'mLvImageOrVideo'");
    target.mLvImageOrVideo = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.rg_post_tags, "field 'mRgPostTags'");
    target.mRgPostTags = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    // tv_praise and tv_collect are cast to CheckBox despite their tv_ prefix, so the layout views
    // with those ids must be CheckBoxes.
    target.mTvPraise = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
    target.mTvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_operate, "field 'mTvMoreOperate'");
    target.mTvMoreOperate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_operate, "field 'mRlOperate'");
    target.mRlOperate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_favour_head_pics, "field 'mGvFavourHeadPics'");
    target.mGvFavourHeadPics = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.lv_post_comments, "field 'mLvPostComments'");
    target.mLvPostComments = (NoScrollListview) view;
  }

  /**
   * Clears exactly the fields inject assigned; postListItemMediaAdapter is left alone because it
   * is not a bound view.
   */
  public static void reset(PostListAdapter.ViewHolder target) {
    target.mIvHeadIcon = null;
    target.mTvNickname = null;
    target.mTvPostTime = null;
    target.mIvDescription = null;
    target.mLvImageOrVideo = null;
    target.mRgPostTags = null;
    target.mTvPraise = null;
    target.mTvReply = null;
    target.mTvCollect = null;
    target.mTvShare = null;
    target.mTvMoreOperate = null;
    target.mRlOperate = null;
    target.mGvFavourHeadPics = null;
    target.mLvPostComments = null;
  }
}
