/*
 * Binds the twelve view fields of SearchActivity for ButterKnife: inject looks up each id in the
 * source through the finder and casts the result to the field's type, while reset sets the same
 * fields back to null. ButterKnife.inject(activity) reaches inject through this class's name. A
 * required lookup that finds no view fails with the quoted field description, so every id here
 * must exist in the activity layout, and each cast must match the view class declared there or
 * inject throws ClassCastException.
 */
package com.ixreria.search.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class SearchActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.ixreria.search.activity.SearchActivity target, Object source) {
        View view;
        // The third argument only names the field in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.cet_search_content, "field 'mCetSearchContent'");
        target.mCetSearchContent = (com.ixreria.widget.ClearEditText) view;
        view = finder.findRequiredView(source, R.id.iv_search_filter, "field 'mIvSearchFilter'");
        target.mIvSearchFilter = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.ly_search_filter, "field 'mLySearchFilter'");
        target.mLySearchFilter = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tab_search_by_product, "field 'mTabSearchByProduct'");
        target.mTabSearchByProduct = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tab_search_by_organization, "field 'mTabSearchByOrganization'");
        target.mTabSearchByOrganization = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tab_search_by_expert, "field 'mTabSearchByExpert'");
        target.mTabSearchByExpert = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.iv_viewpager_cursor, "field 'mIvViewpagerCursor'");
        target.mIvViewpagerCursor = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.viewpager_search, "field 'mViewpagerSearch'");
        target.mViewpagerSearch = (android.support.v4.view.ViewPager) view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        // No cast is needed here because the field is a plain View.
        target.mViewLine = view;
        view = finder.findRequiredView(source, R.id.ly_drawer, "field 'mLyDrawer'");
        target.mLyDrawer = (android.support.v4.widget.DrawerLayout) view;
        view = finder.findRequiredView(source, R.id.drawerView, "field 'mDrawerView'");
        target.mDrawerView = (com.ixreria.search.widget.SearchFilterDrawerView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (android.widget.LinearLayout) view;
    }

    /**
     * Drops the references to all twelve views; the activity's fields then stay null until inject
     * runs again.
     */
    public static void reset(com.ixreria.search.activity.SearchActivity target) {
        target.mCetSearchContent = null;
        target.mIvSearchFilter = null;
        target.mLySearchFilter = null;
        target.mTabSearchByProduct = null;
        target.mTabSearchByOrganization = null;
        target.mTabSearchByExpert = null;
        target.mIvViewpagerCursor = null;
        target.mViewpagerSearch = null;
        target.mViewLine = null;
        target.mLyDrawer = null;
        target.mDrawerView = null;
        target.mIvBack = null;
    }
}
