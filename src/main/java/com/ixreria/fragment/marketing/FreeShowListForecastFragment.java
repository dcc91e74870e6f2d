/*
 * Reuses FreeShowListFragment for the activity preview list, changing only the request URL and the
 * title it reports.
 */
package com.ixreria.fragment.marketing;

import com.ixreria.network.AMUrl;

/**
 * 活动预告列表
 */

public class FreeShowListForecastFragment extends FreeShowListFragment {

    @Override
    protected String initUrl() {
        return AMUrl.FREE_COMMODITY_FUTURE;
    }

    @Override
    public String getFragmentTitle() {
        return "活动预告";
    }
}
