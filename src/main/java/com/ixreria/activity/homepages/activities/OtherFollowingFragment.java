/*
 * Following list for another user, differing from FollowingFragment only in its title.
 */
package com.ixreria.activity.homepages.activities;

public class OtherFollowingFragment extends FollowingFragment {


    @Override
    public String getFragmentTitle() {
        return "Ta的关注";
    }
}
