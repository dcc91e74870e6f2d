/*
 * Binds OrderShowOrgFragment's result list and keyword box: inject looks up each required view by
 * id and assigns it, cast, to its field, and reset sets both fields back to null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class OrderShowOrgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.sns.fragment.OrderShowOrgFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_org_list, "field 'mLvOrgList'");
    target.mLvOrgList = (com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_org_keyword, "field 'mEtOrgKeyword'");
    target.mEtOrgKeyword = (android.widget.EditText) view;
  }

  public static void reset(com.ixreria.sns.fragment.OrderShowOrgFragment target) {
    target.mLvOrgList = null;
    target.mEtOrgKeyword = null;
  }
}
