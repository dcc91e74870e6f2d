/*
 * Reuses FollowingFragment as is, changing only the title getFragmentTitle returns.
 */
package com.ixreria.activity.homepages;

public class OtherFollowingFragment extends FollowingFragment {
    @Override
    public String getFragmentTitle() {
        return "Ta的关注";
    }
}
