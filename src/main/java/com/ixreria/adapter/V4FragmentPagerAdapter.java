/*
 * Serves fragments from the given list by position. The list is kept by reference, not copied, so
 * later changes to it change what getCount reports.
 */
package com.ixreria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器: 按列表顺序显示给定的 Fragment
 */
public class V4FragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public V4FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
