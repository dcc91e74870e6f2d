/*
 * Pages a fixed list of fragments through FragmentStatePagerAdapter. Tab titles come from
 * fragments that are TitleFragment instances.
 */
package com.ixreria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.activity.homepages.TitleFragment;

import java.util.List;

/**
 * Viewpager的数据适配器
 */
public class BlastBuyViewpagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference; getItem hands back these same fragment objects, and the page count is the
     * list size.
     */
    private List<Fragment> mData;

    public BlastBuyViewpagerAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mData.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mData.get(position);
        // A fragment that is not a TitleFragment gets an empty title instead of null.
        return fragment instanceof TitleFragment ? ((TitleFragment)fragment).getFragmentTitle() : "";
    }
}
