/*
 * Describes one tab by the Fragment class to instantiate, a string resource id, a tag and an
 * optional Bundle of arguments.
 */
package com.ixreria.sns.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentInfoForTabHost {
    private String tag;
    private int strResId;
    private Bundle bundle;

    /**
     * Stores the class, not an instance, so no fragment is created by this object.
     */
    private Class<? extends Fragment> fragment;


    /**
     * Leaves bundle null; use the four-argument form to carry arguments.
     */
    public FragmentInfoForTabHost(Class<? extends Fragment> fragment, int strResId, String tag) {
        this.fragment = fragment;
        this.strResId = strResId;
        this.tag = tag;
    }

    /**
     * The bundle is only stored here. Unlike FragmentInfoForViewPaper, this class does not apply
     * it to any fragment.
     */
    public FragmentInfoForTabHost(Class<? extends Fragment> fragment, int strResId, String tag, Bundle bundle) {
        this.fragment = fragment;
        this.strResId = strResId;
        this.tag = tag;
        this.bundle = bundle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    public void setFragment(Class<? extends Fragment> fragment) {
        this.fragment = fragment;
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

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
