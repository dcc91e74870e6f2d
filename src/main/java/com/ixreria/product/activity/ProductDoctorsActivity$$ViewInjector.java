/*
 * Binds the five views that ProductDoctorsActivity declares, by looking each one up by resource id
 * in the given source and casting it to its field's type, and clears them again in reset.
 * findRequiredView fails when an id is missing, using the quoted field name in its message. Every
 * field stays unset until inject runs.
 */
package com.ixreria.product.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class ProductDoctorsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.product.activity.ProductDoctorsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ly_actions, "field 'mLyActions'");
    target.mLyActions = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
    target.mActionbar = (com.ixreria.widget.CustomActionBar) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
  }

  public static void reset(com.ixreria.product.activity.ProductDoctorsActivity target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLyActions = null;
    target.mActionbar = null;
    target.mListView = null;
  }
}
