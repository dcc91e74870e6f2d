/*
 * Supplies a ViewPager with one fragment and one tab title per entry of an info list, in list
 * order; being a FragmentStatePagerAdapter, it lets pages that are off screen be destroyed and
 * have their state restored later.
 */
package com.ixreria.product.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.sns.bean.FragmentInfoForViewPaper;

import java.util.ArrayList;
import java.util.List;

public class LifeFragmentViewPagerAdapter extends FragmentStatePagerAdapter{
    private Context context;
    private List<FragmentInfoForViewPaper> fragmentInfos=new ArrayList<>();
    public LifeFragmentViewPagerAdapter(FragmentManager fm, Context context,List<FragmentInfoForViewPaper> infos) {
        super(fm);
        this.context = context;
        // Keeps the caller's list itself in place of the empty default. A null list gives zero
        // pages, so the pager never asks for an item or a title.
        fragmentInfos=infos;
    }

    @Override
    public Fragment getItem(int i) {

        return fragmentInfos.get(i).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentInfos!=null?fragmentInfos.size():0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentInfos.get(position).getStrRes();
    }

}
