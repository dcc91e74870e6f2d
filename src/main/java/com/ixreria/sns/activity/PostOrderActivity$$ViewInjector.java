/*
 * Binds the view with id vp_sns_order_show into PostOrderActivity.mVpSnsOrderShow when ButterKnife
 * injects, and nulls it on reset. It throws if the id is missing.
 */
package com.ixreria.sns.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollViewPager;

public class PostOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_sns_order_show, "field 'mVpSnsOrderShow'");
    target.mVpSnsOrderShow = (NoScrollViewPager) view;
  }

  public static void reset(PostOrderActivity target) {
    target.mVpSnsOrderShow = null;
  }
}
