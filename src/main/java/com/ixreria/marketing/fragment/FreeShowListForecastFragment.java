/*
 * Reuses FreeShowListFragment's loading, list and click handling unchanged, only pointing it at
 * the upcoming-products endpoint with its own title.
 */
package com.ixreria.marketing.fragment;

/**
 * 免费秒杀 预告列表界面
 */
public class FreeShowListForecastFragment extends FreeShowListFragment {
    @Override
    protected String initUrl() {
        return "https://api.app.example/ixreria/rest/amc/marketing/freebuy/allproducts/future" ;
    }

    @Override
    public String getFragmentTitle() {
        return "活动预告";
    }
}
