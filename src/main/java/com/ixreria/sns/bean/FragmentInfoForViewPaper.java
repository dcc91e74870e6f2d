/*
 * Describes one pager page by a ready fragment instance, a title given either as a string resource
 * id or as a literal string, a tag and optional arguments. The constructors that take a bundle
 * also attach it to the fragment as its arguments.
 */
package com.ixreria.sns.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentInfoForViewPaper {
    private String tag;
    private int strResId;
    /**
     * Set only by the String constructors. The int constructors leave this null, and the String
     * ones leave strResId at 0.
     */
    private String strRes;
    private Bundle bundle;

    private Fragment fragment;

    public String getStrRes() {
        return strRes;
    }

    public void setStrRes(String strRes) {
        this.strRes = strRes;
    }

    public FragmentInfoForViewPaper(Fragment fragment, int strResId, String tag) {
        this.fragment = fragment;
        this.strResId = strResId;
        this.tag = tag;
    }

    public FragmentInfoForViewPaper(Fragment fragment, String strRes, String tag) {
        this.fragment = fragment;
        this.strRes = strRes;
        this.tag = tag;
    }

    public FragmentInfoForViewPaper(Fragment fragment, int strResId, String tag, Bundle bundle) {
        this.fragment = fragment;
        this.strResId = strResId;
        this.tag = tag;
        this.bundle = bundle;
        // Fragment.setArguments fails if the fragment is already active in a manager, and a null
        // fragment fails here, so pass a fresh instance.
        this.fragment.setArguments(this.bundle);
    }

    public FragmentInfoForViewPaper(Fragment fragment, String strRes, String tag, Bundle bundle) {
        this.fragment = fragment;
        this.strRes = strRes;
        this.tag = tag;
        this.bundle = bundle;
        this.fragment.setArguments(this.bundle);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStrResId() {
        return strResId;
    }

    public void setStrResId(int strResId) {
        this.strResId = strResId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Only replaces the field; the fragment keeps whatever arguments the constructor gave it.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

}
