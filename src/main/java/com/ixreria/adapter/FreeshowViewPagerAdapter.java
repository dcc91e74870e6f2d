/*
 * Supplies a ViewPager with pages taken straight from a list of fragments, so page count and order
 * follow that list. A page's tab title comes from the fragment itself when it is a TitleFragment.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.activity.homepages.TitleFragment;

import java.util.List;

public class FreeshowViewPagerAdapter extends FragmentStatePagerAdapter {
    // 装每个page的内容是一个Fragment的集合
    private List<Fragment> mData;
    private Context mContent;
    public FreeshowViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> datas) {
        super(fm);
        mData = datas;
        mContent = context;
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
        Fragment item = mData.get(position);
        // Fragments that are not TitleFragment get an empty title rather than null.
        return item instanceof TitleFragment ? ((TitleFragment) item).getFragmentTitle() : "";
    }
}
