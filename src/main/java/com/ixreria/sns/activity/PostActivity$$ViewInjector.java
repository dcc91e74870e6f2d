/*
 * Binds the post screen's view fields to views found in a layout source, and clears them again.
 * inject looks up each required view by resource id through the ButterKnife Finder and casts it to
 * the field's widget type. reset nulls the same nine fields so the activity no longer holds those
 * views. inject has to run before any of these fields is read.
 */
package com.ixreria.sns.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.flowlayout.FlowLayout;

public class PostActivity$$ViewInjector {
  /**
   * The third argument to each lookup names the target field, for the finder's message if the id
   * is absent. A view of another widget type at an id fails the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixreria.sns.activity.PostActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_order, "field 'mTvAddOrder'");
    target.mTvAddOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_post_order, "field 'mRlPostOrder'");
    target.mRlPostOrder = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add_tags, "field 'mTvAddTags'");
    target.mTvAddTags = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_post_tags, "field 'mRlPostTags'");
    target.mRlPostTags = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.gridview_selected_picture, "field 'mGridviewSelectedPicture'");
    target.mGridviewSelectedPicture = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.iv_video_thumbnail, "field 'mIvVideoThumbnail'");
    target.mIvVideoThumbnail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rg_post_tags, "field 'mRgPostTags'");
    target.mRgPostTags = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_content_watcher, "field 'mTvContentWatcher'");
    target.mTvContentWatcher = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order.
   */
  public static void reset(com.ixreria.sns.activity.PostActivity target) {
    target.mTvAddOrder = null;
    target.mRlPostOrder = null;
    target.mTvAddTags = null;
    target.mRlPostTags = null;
    target.mTvContent = null;
    target.mGridviewSelectedPicture = null;
    target.mIvVideoThumbnail = null;
    target.mRgPostTags = null;
    target.mTvContentWatcher = null;
  }
}
