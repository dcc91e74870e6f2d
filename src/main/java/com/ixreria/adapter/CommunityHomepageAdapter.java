/*
 * Pages a fixed list of fragments through FragmentStatePagerAdapter. A page title is taken from a
 * fragment that is a TitleFragment instance, and every other fragment gets an empty title.
 */
package com.ixreria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.activity.homepages.TitleFragment;

import java.util.List;

public class CommunityHomepageAdapter extends FragmentStatePagerAdapter {
    /**
     * Package-private and kept by reference, so the count and the pages follow whatever this same
     * list object holds.
     */
    List<Fragment> mData;

    public CommunityHomepageAdapter(FragmentManager fragmentManager, List<Fragment> mData) {
        super(fragmentManager);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mData.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mData.get(position);
        // Checking the type before the cast keeps other fragments from throwing
        // ClassCastException; they get "" instead.
        return fragment instanceof TitleFragment ? ((TitleFragment)fragment).getFragmentTitle() : "";
    }
}
