/*
 * Supplies ViewPager pages from a SparseArray of fragment infos. Page order follows ascending key
 * order, because each position is turned into a key with keyAt. Each page's fragment and title
 * come from the info stored under that key.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.ixreria.bean.FragmentInfoForViewPaper;

public class PostOrderSelectFragmentViewPaperAdapter extends FragmentStatePagerAdapter {
    private Context context;

    private SparseArray<FragmentInfoForViewPaper> fragmentInfos;

    public PostOrderSelectFragmentViewPaperAdapter(FragmentManager fm, Context context, SparseArray<FragmentInfoForViewPaper> fragmentInfos) {
        super(fm);
        this.context = context;
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public Fragment getItem(int position) {
        // keyAt returns the position-th smallest key. For example, with keys 10, 20 and 30,
        // position 1 maps to key 20.
        int key = fragmentInfos.keyAt(position);
        return fragmentInfos.get(key).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int key = fragmentInfos.keyAt(position);
        return fragmentInfos.get(key).getStrRes();
    }

}
