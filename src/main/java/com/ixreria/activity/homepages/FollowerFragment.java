/*
 * Reuses FollowingFragment's list behaviour for followers, changing only the title and the request
 * URL.
 */
package com.ixreria.activity.homepages;

import com.ixreria.network.AMUrl;

/**
 * 粉丝列表
 */
public class FollowerFragment extends FollowingFragment
{

    @Override
    public String getFragmentTitle()
    {
        return "粉丝";
    }

    @Override
    protected String initUrl()
    {
        return AMUrl.FollowersList_URL;
    }

}
