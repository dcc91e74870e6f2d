/*
 * Copies views from a layout into the seven view fields of MedicalHomeActivity, and clears them
 * again. inject looks each id up through the ButterKnife finder and casts the found view to the
 * field's declared type; reset sets the same seven fields back to null. ButterKnife.inject(this)
 * in MedicalHomeActivity.initView runs inject, so these fields are filled before initData touches
 * them.
 */
package com.ixreria.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.NestedGridView;
import com.ixreria.widget.NestedListView;

public class MedicalHomeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MedicalHomeActivity target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a missing layout view stops injection instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.gv_medical_gategory, "field 'mGvMedicalGategory'");
        target.mGvMedicalGategory = (NestedGridView) view;
        view = finder.findRequiredView(source, R.id.ly_medical_doctors, "field 'mLyMedicalDoctors'");
        target.mLyMedicalDoctors = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lv_medical_orgs, "field 'mLvMedicalOrgs'");
        target.mLvMedicalOrgs = (NestedListView) view;
        view = finder.findRequiredView(source, R.id.iv_search_filter, "field 'mIvSearchFilter'");
        target.mIvSearchFilter = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ly_search_filter, "field 'mLySearchFilter'");
        target.mLySearchFilter = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        // Each cast has to match the view type the layout declares for that id; iv_back is a
        // LinearLayout here, and a mismatch throws ClassCastException during injection.
        target.mIvBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.cet_search_content, "field 'mCetSearchContent'");
        target.mCetSearchContent = (ClearEditText) view;
    }

    public static void reset(MedicalHomeActivity target) {
        target.mGvMedicalGategory = null;
        target.mLyMedicalDoctors = null;
        target.mLvMedicalOrgs = null;
        target.mIvSearchFilter = null;
        target.mLySearchFilter = null;
        target.mIvBack = null;
        target.mCetSearchContent = null;
    }
}
