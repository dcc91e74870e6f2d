/*
 * Copies each child view of a SurgeryItemLayout into its matching field when ButterKnife.inject
 * runs, and clears those fields again in reset. inject looks up each required id in source, which
 * for SurgeryItemLayout is the layout itself after inflation, and casts the view to the field's
 * declared type.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class SurgeryItemLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SurgeryItemLayout target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in source; the quoted field name is the text
    // used to say which binding was missing.
    view = finder.findRequiredView(source, R.id.networkimageview_surgery, "field 'mNetworkimageviewSurgery'");
    target.mNetworkimageviewSurgery = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_surgery_title, "field 'mTvSurgeryTitle'");
    target.mTvSurgeryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_surgery_desc, "field 'mTvSurgeryDesc'");
    target.mTvSurgeryDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_surgery_price, "field 'mTvSurgeryPrice'");
    target.mTvSurgeryPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_surgery_original_price, "field 'mTvSurgeryOriginalPrice'");
    // The cast must match the view class declared in the inflated layout, otherwise a
    // ClassCastException is thrown here.
    target.mTvSurgeryOriginalPrice = (SlashedTextView) view;
    view = finder.findRequiredView(source, R.id.rb_surgery, "field 'mRbSurgery'");
    target.mRbSurgery = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_surgery_item_qiang, "field 'mTvSurgeryItemQiang'");
    target.mTvSurgeryItemQiang = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_surgery_item_new, "field 'mTvSurgeryItemNew'");
    target.mTvSurgeryItemNew = (TextView) view;
  }

  public static void reset(SurgeryItemLayout target) {
    // Nulling every field drops the layout's references to its child views, so SurgeryItemLayout
    // setters would throw NullPointerException until inject runs again.
    target.mNetworkimageviewSurgery = null;
    target.mTvSurgeryTitle = null;
    target.mTvSurgeryDesc = null;
    target.mTvSurgeryPrice = null;
    target.mTvSurgeryOriginalPrice = null;
    target.mRbSurgery = null;
    target.mTvSurgeryItemQiang = null;
    target.mTvSurgeryItemNew = null;
  }
}
