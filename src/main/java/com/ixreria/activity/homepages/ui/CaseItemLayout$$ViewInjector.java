/*
 * Connects a CaseItemLayout to the child views it has inflated, and later drops those references.
 * inject looks up each of seventeen views by resource id inside source and casts it into the field
 * of target with the same name. These are five text views, nine image views and three row
 * containers. reset sets the same seventeen fields back to null, so the layout's setters have no
 * views to work on until inject runs again.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class CaseItemLayout$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView. Its last argument names the field, so a
   * missing id is reported against that field. Each cast assumes the view in the layout has
   * exactly that widget type; any other type fails with a ClassCastException here. The layout must
   * already be inflated into source before this runs.
   */
  public static void inject(ButterKnife.Finder finder, CaseItemLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_case_item_project_name, "field 'mTvCaseItemProjectName'");
    target.mTvCaseItemProjectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_item_name, "field 'mTvCaseItemName'");
    target.mTvCaseItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_item_age, "field 'mTvCaseItemAge'");
    target.mTvCaseItemAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_item_rank, "field 'mTvCaseItemRank'");
    target.mTvCaseItemRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_item_field, "field 'mTvCaseItemField'");
    target.mTvCaseItemField = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_one, "field 'mIvCaseItemOne'");
    target.mIvCaseItemOne = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_two, "field 'mIvCaseItemTwo'");
    target.mIvCaseItemTwo = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_three, "field 'mIvCaseItemThree'");
    target.mIvCaseItemThree = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_four, "field 'mIvCaseItemFour'");
    target.mIvCaseItemFour = (NetworkImageView) view;
    // The row containers are looked up the same way as the image views. CaseItemLayout shows and
    // hides each of them as a whole row.
    view = finder.findRequiredView(source, R.id.ll_case_item_photos_container_one, "field 'mLlCaseItemPhotosContainerOne'");
    target.mLlCaseItemPhotosContainerOne = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_five, "field 'mIvCaseItemFive'");
    target.mIvCaseItemFive = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_six, "field 'mIvCaseItemSix'");
    target.mIvCaseItemSix = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.ll_case_item_photos_container_two, "field 'mLlCaseItemPhotosContainerTwo'");
    target.mLlCaseItemPhotosContainerTwo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_seven, "field 'mIvCaseItemSeven'");
    target.mIvCaseItemSeven = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_eight, "field 'mIvCaseItemEight'");
    target.mIvCaseItemEight = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.iv_case_item_nine, "field 'mIvCaseItemNine'");
    target.mIvCaseItemNine = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.ll_case_item_photos_container_three, "field 'mLlCaseItemPhotosContainerThree'");
    target.mLlCaseItemPhotosContainerThree = (LinearLayout) view;
  }

  /**
   * Clears every field set by inject. It leaves the view hierarchy itself untouched and only drops
   * the references held by target.
   */
  public static void reset(CaseItemLayout target) {
    target.mTvCaseItemProjectName = null;
    target.mTvCaseItemName = null;
    target.mTvCaseItemAge = null;
    target.mTvCaseItemRank = null;
    target.mTvCaseItemField = null;
    target.mIvCaseItemOne = null;
    target.mIvCaseItemTwo = null;
    target.mIvCaseItemThree = null;
    target.mIvCaseItemFour = null;
    target.mLlCaseItemPhotosContainerOne = null;
    target.mIvCaseItemFive = null;
    target.mIvCaseItemSix = null;
    target.mLlCaseItemPhotosContainerTwo = null;
    target.mIvCaseItemSeven = null;
    target.mIvCaseItemEight = null;
    target.mIvCaseItemNine = null;
    target.mLlCaseItemPhotosContainerThree = null;
  }
}
