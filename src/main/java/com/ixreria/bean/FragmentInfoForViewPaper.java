/*
 * Describes one ViewPager page around a Fragment instance that already exists. The label is held
 * either as a string resource id or as a literal string, depending on the constructor, and the
 * other label field stays 0 or null. The constructors that take a Bundle attach it to the fragment
 * at once as its arguments.
 */
package com.ixreria.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

@SuppressWarnings("all")
public class FragmentInfoForViewPaper {

	private Fragment fragment;
	private Bundle bundle;
	private String strRes;
	private int strResId;
	private String tag;

	public FragmentInfoForViewPaper(Fragment fragment, int strResId, String tag) {
		super();
		this.fragment = fragment;
		this.strResId = strResId;
		this.tag = tag;
	}

	/**
	 * setArguments runs here, while the fragment is still being set up. Android rejects new
	 * arguments on a fragment that is already added and has saved its state.
	 */
	public FragmentInfoForViewPaper(Fragment fragment, int strResId, String tag, Bundle bundle) {
		super();
		this.fragment = fragment;
		this.strResId = strResId;
		this.tag = tag;
		this.bundle = bundle;
		this.fragment.setArguments(this.bundle);
	}

	/**
	 * The label is passed as text, so strResId stays 0.
	 */
	public FragmentInfoForViewPaper(Fragment fragment, String strRes, String tag) {
		super();
		this.fragment = fragment;
		this.strRes = strRes;
		this.tag = tag;
	}

	public FragmentInfoForViewPaper(Fragment fragment, String strRes, String tag, Bundle bundle) {
		super();
		this.fragment = fragment;
		this.strRes = strRes;
		this.tag = tag;
		this.bundle = bundle;
		this.fragment.setArguments(this.bundle);
	}

	public Bundle getBundle() {
		return bundle;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public String getStrRes() {
		return strRes;
	}

	public int getStrResId() {
		return strResId;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Only replaces the stored reference. It does not call setArguments, so the fragment keeps the
	 * arguments it was given when constructed.
	 */
	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setStrRes(String strRes) {
		this.strRes = strRes;
	}

	public void setStrResId(int strResId) {
		this.strResId = strResId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
