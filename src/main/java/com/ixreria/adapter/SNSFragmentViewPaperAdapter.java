/*
 * Supplies ViewPager pages from a list of FragmentInfoForViewPaper entries, each pairing a
 * fragment with a string resource id for its tab title. The page count follows the list size, the
 * page is the entry's stored fragment, and the title is resolved through the context on each
 * request.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixreria.bean.FragmentInfoForViewPaper;

import java.util.ArrayList;

public class SNSFragmentViewPaperAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<FragmentInfoForViewPaper> fragmentInfos;

    public SNSFragmentViewPaperAdapter(FragmentManager fm, Context context, ArrayList<FragmentInfoForViewPaper> fragmentInfos) {
        super(fm);
        this.context = context;
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentInfos.get(i).getFragment();
    }

    /**
     * 设置标题
     *
     * @param position 位置
     * @return 标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(fragmentInfos.get(position).getStrResId());
    }
}
