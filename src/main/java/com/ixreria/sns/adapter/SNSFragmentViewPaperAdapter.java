/*
 * Feeds a pager from a list of FragmentInfoForViewPaper entries: each entry's ready-made fragment
 * becomes a page, and its string resource becomes that page's title.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.sns.bean.FragmentInfoForViewPaper;

import java.util.ArrayList;

public class SNSFragmentViewPaperAdapter extends FragmentStatePagerAdapter {
    private Context context;

    /**
     * Kept by reference, not copied, so entries added to the caller's list appear once the pager
     * is told the data changed.
     */
    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;

    public SNSFragmentViewPaperAdapter(FragmentManager fm, Context context, ArrayList<FragmentInfoForViewPaper> fragmentInfos) {
        super(fm);

        this.context = context;

        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentInfos.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read from strResId only; strRes is not consulted here.
        return context.getString(fragmentInfos.get(position).getStrResId());
    }
}
