/*
 * Binds the life-product screen's views to the activity's fields, and clears those fields again.
 * inject looks up each view by its resource id through the ButterKnife Finder and casts it to the
 * field's declared type. The quoted label passed with each id names the field when a required view
 * cannot be found. reset sets the same seven fields to null.
 */
package com.ixreria.product.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.search.widget.SearchFilterDrawerView;
import com.ixreria.widget.ClearEditText;

public class LifeProductActivity$$ViewInjector
{
    /**
     * The source is the object whose view tree is searched. LifeProductActivity.initView calls
     * ButterKnife.inject(this), so there the activity is both target and source.
     */
    public static void inject(ButterKnife.Finder finder, final LifeProductActivity target, Object source)
    {
        target.mIvBack = (LinearLayout) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mCetSearchContent = (ClearEditText) finder.findRequiredView(source, R.id.cet_search_content, "field 'mCetSearchContent'");
        target.mIvSearchFilter = (ImageView) finder.findRequiredView(source, R.id.iv_search_filter, "field 'mIvSearchFilter'");
        target.mLySearchFilter = (RelativeLayout) finder.findRequiredView(source, R.id.ly_search_filter, "field 'mLySearchFilter'");
        target.mLyContainer = (FrameLayout) finder.findRequiredView(source, R.id.ly_container, "field 'mLyContainer'");
        target.mDrawerView = (SearchFilterDrawerView) finder.findRequiredView(source, R.id.drawerView, "field 'mDrawerView'");
        target.mLyDrawer = (DrawerLayout) finder.findRequiredView(source, R.id.ly_drawer, "field 'mLyDrawer'");
    }

    /**
     * This must null exactly the fields that inject assigns. Afterwards the activity's view fields
     * stay null until inject runs again.
     */
    public static void reset(LifeProductActivity target)
    {
        target.mIvBack = null;
        target.mCetSearchContent = null;
        target.mIvSearchFilter = null;
        target.mLySearchFilter = null;
        target.mLyContainer = null;
        target.mDrawerView = null;
        target.mLyDrawer = null;
    }
}
