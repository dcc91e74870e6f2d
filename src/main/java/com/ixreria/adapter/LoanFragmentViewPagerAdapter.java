/*
 * Feeds a ViewPager from a list of FragmentInfoForViewPaper, each entry holding a prepared
 * Fragment and the title for its tab. getItem returns the stored fragment instance, and the
 * FragmentStatePagerAdapter base may destroy off-screen pages and keep only their state.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.bean.FragmentInfoForViewPaper;

import java.util.ArrayList;
import java.util.List;

public class LoanFragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The empty default is replaced by the constructor's argument, which may be null.
     */
    private List<FragmentInfoForViewPaper> fragmentInfos = new ArrayList<>();

    public LoanFragmentViewPagerAdapter(FragmentManager fm, Context context, List<FragmentInfoForViewPaper> fragmentInfos) {
        super(fm);
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem and getPageTitle are never reached.
        return (fragmentInfos != null ? fragmentInfos.size() : 0);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentInfos.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentInfos.get(position).getStrRes();
    }
}
