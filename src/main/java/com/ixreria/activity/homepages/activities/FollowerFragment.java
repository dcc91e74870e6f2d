/*
 * Same list, click handling and loading as FollowingFragment; only the endpoint and tab title
 * differ.
 */
package com.ixreria.activity.homepages.activities;

public class FollowerFragment extends FollowingFragment {



    @Override
    protected String initUrl() {
        return "https://api.clinicapp.example/ixreria/rest/sns/relation/list/viewFollowersPage";
    }

    @Override
    public String getFragmentTitle() {
        return "粉丝";
    }

}
