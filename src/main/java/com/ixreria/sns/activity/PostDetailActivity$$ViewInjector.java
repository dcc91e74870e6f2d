/*
 * Binds each view field of PostDetailActivity to its view in the layout, and clears those bindings
 * again. inject looks up every id through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it on the target, so the layout's view types must match these casts or
 * a ClassCastException is thrown. reset sets the same fields to null, so the activity holds no
 * view references afterwards. Any field added to the activity must be added to both methods.
 */
package com.ixreria.sns.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.flowlayout.FlowLayout;
import com.android.volley.toolbox.NetworkImageView;

/**
 * ButterKnife.inject(this) in PostDetailActivity.initView reaches this class through the
 * activity's class name plus the $$ViewInjector suffix. That is why it lives in the same package
 * and writes the package-private fields directly.
 */
public class PostDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is not found in source, and the quoted field name is only
   * used in that error message. Fields are filled in the order below, so a failure leaves the
   * earlier ones set and the later ones null.
   */
  public static void inject(ButterKnife.Finder finder, final PostDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon'");
    target.mIvHeadIcon = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_description, "field 'mIvDescription'");
    target.mIvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_image_or_video, "field 'mlvImageOrVideo'");
    target.mlvImageOrVideo = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'mTvPostTime'");
    target.mTvPostTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
    target.mTvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    // Although their ids start with tv, tv_collect and tv_praise are cast to CheckBox, because the
    // activity reads and sets their checked state.
    target.mTvCollect = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'");
    target.mTvReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.rl_operate, "field 'mRlOperate'");
    target.mRlOperate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_post_comments, "field 'mLvPostComments'");
    target.mLvPostComments = (ListView) view;
    view = finder.findRequiredView(source, R.id.gv_favour_head_pics, "field 'mGvFavourHeadPics'");
    target.mGvFavourHeadPics = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_more_operate, "field 'mTvMoreOperate'");
    target.mTvMoreOperate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_post_tags, "field 'mRgPostTags'");
    // rg_post_tags is the FlowLayout that the activity fills with one TextView per post tag.
    target.mRgPostTags = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_post_order_product, "field 'mTvPostOrderProduct'");
    target.mTvPostOrderProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_order_org, "field 'mTvPostOrderOrg'");
    target.mTvPostOrderOrg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_order_doctor, "field 'mTvPostOrderDoctor'");
    target.mTvPostOrderDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_post_order_info, "field 'mLlPostOrderInfo'");
    target.mLlPostOrderInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_post_order_product, "field 'mLlPostOrderProduct'");
    target.mLlPostOrderProduct = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_post_order_org, "field 'mLlPostOrderOrg'");
    target.mLlPostOrderOrg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_post_order_doctor, "field 'mLlPostOrderDoctor'");
    target.mLlPostOrderDoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv_post_detail, "field 'mSvPostDetail'");
    target.mSvPostDetail = (ScrollView) view;
  }

  /**
   * Needs no Finder because it only writes null. The views themselves are not touched, so
   * listeners set on them stay attached to them.
   */
  public static void reset(PostDetailActivity target) {
    target.mIvHeadIcon = null;
    target.mTvNickname = null;
    target.mIvDescription = null;
    target.mlvImageOrVideo = null;
    target.mTvPostTime = null;
    target.mTvShare = null;
    target.mTvCollect = null;
    target.mTvReply = null;
    target.mTvPraise = null;
    target.mRlOperate = null;
    target.mLvPostComments = null;
    target.mGvFavourHeadPics = null;
    target.mTvMoreOperate = null;
    target.mRgPostTags = null;
    target.mTvPostOrderProduct = null;
    target.mTvPostOrderOrg = null;
    target.mTvPostOrderDoctor = null;
    target.mLlPostOrderInfo = null;
    target.mLlPostOrderProduct = null;
    target.mLlPostOrderOrg = null;
    target.mLlPostOrderDoctor = null;
    target.mSvPostDetail = null;
  }
}
