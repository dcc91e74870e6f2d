/*
 * Binds the three views of OrderShowOrgProductDoctorFragment from a layout source into its
 * package-private fields, and can clear them again. inject must run before the fragment touches
 * those fields. reset sets them back to null, so the fragment no longer holds the views.
 */
package com.ixreria.sns.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;

public class OrderShowOrgProductDoctorFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.ixreria.sns.fragment.OrderShowOrgProductDoctorFragment target, Object source) {
        View view;
        // findRequiredView is given a description naming the field, so the error it raises for a
        // missing id names that field instead of leaving it null.
        view = finder.findRequiredView(source, R.id.gv_org_product_doctor_list, "field 'mGvOrgProductDoctorList'");
        target.mGvOrgProductDoctorList = (PullToRefreshGridView) view;
        view = finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'");
        target.mTvOrgName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_org_product_doctor_not_found, "field 'mTvOrgProductDoctorNotFound'");
        target.mTvOrgProductDoctorNotFound = (TextView) view;
    }

    public static void reset(com.ixreria.sns.fragment.OrderShowOrgProductDoctorFragment target) {
        target.mGvOrgProductDoctorList = null;
        target.mTvOrgName = null;
        target.mTvOrgProductDoctorNotFound = null;
    }
}
