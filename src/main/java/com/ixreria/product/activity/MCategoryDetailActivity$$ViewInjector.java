/*
 * Binds the category-detail screen's action bar and its two lists to the activity's fields, then
 * clears them in reset. Each view is found by resource id and cast to the field's type, and the
 * label names the field if the view is missing.
 */
package com.ixreria.product.activity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.client.R;

public class MCategoryDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MCategoryDetailActivity target, Object source)
    {
        target.mActionbar = (AMActionBar) finder.findRequiredView(source, R.id.actionbar, "field 'mActionbar'");
        target.mLvSecondCategory = (ListView) finder.findRequiredView(source, R.id.lv_second_category, "field 'mLvSecondCategory'");
        target.mLvThirdCategory = (ListView) finder.findRequiredView(source, R.id.lv_third_category, "field 'mLvThirdCategory'");
    }

    /**
     * Mirrors inject field for field, leaving the activity's view references null.
     */
    public static void reset(MCategoryDetailActivity target)
    {
        target.mActionbar = null;
        target.mLvSecondCategory = null;
        target.mLvThirdCategory = null;
    }
}
