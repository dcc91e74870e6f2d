/*
 * Binds the category-list screen's action bar and grid to the activity's fields by resource id,
 * and reset sets both fields back to null. The label passed with each lookup names the field when
 * a required view is missing.
 */
package com.ixreria.product.activity;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;

public class MCategoryListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MCategoryListActivity target, Object source)
    {
        target.mActionbar = (AMActionBar) finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
        target.mGvMedicalCategory = (GridView) finder.findRequiredView(source, R.id.gv_medical_category, "field 'mGvMedicalCategory'");
    }

    public static void reset(MCategoryListActivity target)
    {
        target.mActionbar = null;
        target.mGvMedicalCategory = null;
    }
}
