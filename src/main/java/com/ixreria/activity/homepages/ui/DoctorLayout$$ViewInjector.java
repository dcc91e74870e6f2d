/*
 * Binds DoctorLayout's three view fields to the views carrying matching ids, and clears them
 * again; ButterKnife.inject on a DoctorLayout reaches inject, which resolves each id through the
 * finder and casts the view into the target's package-private field.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class DoctorLayout$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final DoctorLayout target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.networkimageview_doctor, "field 'mNetworkimageviewDoctor'");
        target.mNetworkimageviewDoctor = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
        target.mTvDoctorName = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_doctor_expertise, "field 'mTvDoctorExpertise'");
        target.mTvDoctorExpertise = (TextView)view;
    }

    /**
     * Only drops the references; the views themselves stay attached to the layout.
     */
    public static void reset(DoctorLayout target) {
        target.mNetworkimageviewDoctor = null;
        target.mTvDoctorName = null;
        target.mTvDoctorExpertise = null;
    }
}
