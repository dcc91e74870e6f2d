/*
 * Binds the seven text views and the photo GridLayout of the case detail layout to the activity's
 * fields, and releases them. inject resolves each id through the ButterKnife Finder against the
 * given source, then casts it to the field's type. reset assigns null to every one of the eight
 * fields, the same set that inject filled.
 */
package com.ixreria.activity.homepages.activities;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class CaseDetailActivity$$ViewInjector {
  /**
   * A missing id stops the whole injection with an error quoting the field description, and a view
   * of another class fails at its cast, so the layout must provide every id with a matching view
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final CaseDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_title, "field 'mTvCaseDetailTitle'");
    target.mTvCaseDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_name, "field 'mTvCaseDetailName'");
    target.mTvCaseDetailName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_age, "field 'mTvCaseDetailAge'");
    target.mTvCaseDetailAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_job, "field 'mTvCaseDetailJob'");
    target.mTvCaseDetailJob = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_case_desc, "field 'mTvCaseDetailCaseDesc'");
    target.mTvCaseDetailCaseDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_price, "field 'mTvCaseDetailPrice'");
    target.mTvCaseDetailPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_detail_story, "field 'mTvCaseDetailStory'");
    target.mTvCaseDetailStory = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_case_detail_photo_container, "field 'mLlCaseDetailPhotoContainer'");
    target.mLlCaseDetailPhotoContainer = (GridLayout) view;
  }

  public static void reset(CaseDetailActivity target) {
    target.mTvCaseDetailTitle = null;
    target.mTvCaseDetailName = null;
    target.mTvCaseDetailAge = null;
    target.mTvCaseDetailJob = null;
    target.mTvCaseDetailCaseDesc = null;
    target.mTvCaseDetailPrice = null;
    target.mTvCaseDetailStory = null;
    target.mLlCaseDetailPhotoContainer = null;
  }
}
