package com.ixreria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页签的 ViewPager 适配器：页面就是调用者给的 Fragment 列表，按顺序排列。
 */
public class V4FragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;

	public V4FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
