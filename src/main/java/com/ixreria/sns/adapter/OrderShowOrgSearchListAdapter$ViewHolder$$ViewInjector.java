/*
 * Binds the picture, name and city views of OrderShowOrgSearchListAdapter.ViewHolder by id, and
 * nulls them again in reset.
 */
package com.ixreria.sns.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class OrderShowOrgSearchListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderShowOrgSearchListAdapter.ViewHolder target, Object source) {
    View view;
    // Each findRequiredView fails when its id is missing and names the quoted field; the result is
    // cast to the type of the holder field.
    view = finder.findRequiredView(source, R.id.iv_search_org_pic, "field 'mIvSearchOrgPic'");
    target.mIvSearchOrgPic = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'");
    target.mTvOrgName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_org_city_name, "field 'mTvOrgCityName'");
    target.mTvOrgCityName = (TextView) view;
  }

  public static void reset(OrderShowOrgSearchListAdapter.ViewHolder target) {
    target.mIvSearchOrgPic = null;
    target.mTvOrgName = null;
    target.mTvOrgCityName = null;
  }
}
