/*
 * Describes one tab: the Fragment class to create for it, the string resource id of its label, its
 * tag, and an optional arguments Bundle. It stores a class rather than an instance, so the
 * fragment itself is created wherever this description is used.
 */
package com.ixreria.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

@SuppressWarnings("all")
public class FragmentInfoForTabHost {

	private Class<? extends Fragment> fragment;
	private Bundle bundle;
	private int strResId;
	private String tag;
	
	/**
	 * Leaves bundle null, so the tab's fragment gets no arguments unless setBundle is called
	 * later.
	 */
	public FragmentInfoForTabHost(Class<? extends Fragment> fragment, int strResId, String tag) {
		super();
		this.fragment = fragment;
		this.strResId = strResId;
		this.tag = tag;
	}

	public FragmentInfoForTabHost(Class<? extends Fragment> fragment, int strResId, String tag, Bundle bundle) {
		super();
		this.fragment = fragment;
		this.strResId = strResId;
		this.tag = tag;
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public Class<? extends Fragment> getFragment() {
		return fragment;
	}

	public int getStrResId() {
		return strResId;
	}

	public String getTag() {
		return tag;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public void setFragment(Class<? extends Fragment> fragment) {
		this.fragment = fragment;
	}

	public void setStrResId(int strResId) {
		this.strResId = strResId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
