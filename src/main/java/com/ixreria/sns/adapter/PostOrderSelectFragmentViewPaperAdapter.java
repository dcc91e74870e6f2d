/*
 * Supplies a ViewPager with fragments and page titles taken from a SparseArray of
 * FragmentInfoForViewPaper. Pages follow the array's ascending key order, not the key values.
 * getItem and getPageTitle both turn a position into a key with keyAt and then fetch that entry.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.ixreria.sns.bean.FragmentInfoForViewPaper;

/**
 * Post Order Select
 */
public class PostOrderSelectFragmentViewPaperAdapter extends FragmentStatePagerAdapter {
  private Context                              context;
  private SparseArray<FragmentInfoForViewPaper> fragmentInfos;

  public PostOrderSelectFragmentViewPaperAdapter(FragmentManager fm, Context context,
      SparseArray<FragmentInfoForViewPaper> fragmentInfos) {
    super(fm);
    this.context = context;
    this.fragmentInfos = fragmentInfos;
  }

  @Override
  public Fragment getItem(int i) {
    // With keys 2 and 5, position 0 maps to key 2 and position 1 maps to key 5. Positions must
    // stay below getCount().
    int key = fragmentInfos.keyAt(i);
    FragmentInfoForViewPaper fragmentInfoForViewPaper = fragmentInfos.get(key);
    return fragmentInfoForViewPaper.getFragment();
  }

  @Override
  public int getCount() {
    return fragmentInfos.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    int key = fragmentInfos.keyAt(position);
    FragmentInfoForViewPaper fragmentInfoForViewPaper = fragmentInfos.get(key);
    return fragmentInfoForViewPaper.getStrRes();
  }
}
