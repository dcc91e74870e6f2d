/*
 * Follower list for another user; only the tab title differs from FollowerFragment.
 */
package com.ixreria.activity.homepages.activities;

public class OtherFollowerFragment extends FollowerFragment {



    @Override
    public String getFragmentTitle() {
        return "Ta的粉丝";
    }
}
