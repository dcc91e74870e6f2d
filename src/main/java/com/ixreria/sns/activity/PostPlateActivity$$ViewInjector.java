/*
 * Binds the view with id vp_sns_plate_post_list into PostPlateActivity.mVpSnsPlatePostList when
 * ButterKnife injects, and nulls it on reset. It throws if the id is missing.
 */
package com.ixreria.sns.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollViewPager;

public class PostPlateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostPlateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_sns_plate_post_list, "field 'mVpSnsPlatePostList'");
    target.mVpSnsPlatePostList = (NoScrollViewPager) view;
  }

  public static void reset(PostPlateActivity target) {
    target.mVpSnsPlatePostList = null;
  }
}
