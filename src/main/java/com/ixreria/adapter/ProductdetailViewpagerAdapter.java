/*
 * Feeds a list of fragments to a ViewPager through FragmentStatePagerAdapter; the page count and
 * each page come straight from the list passed in, which is kept by reference rather than copied.
 */
package com.ixreria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.activity.homepages.TitleFragment;

import java.util.List;

public class ProductdetailViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mData;

    public ProductdetailViewpagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public Fragment getItem(int position) {
        return mData.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mData.get(position);
        // Only fragments that are TitleFragment supply a tab title; any other fragment gets an
        // empty string.
        if (fragment instanceof TitleFragment) {
            return ((TitleFragment) fragment).getFragmentTitle();
        }
        return "";
    }
}
