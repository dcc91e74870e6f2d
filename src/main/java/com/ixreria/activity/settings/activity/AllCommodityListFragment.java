/*
 * A CommodityListFragment whose tab title and status filter are fixed to the all-items case,
 * CommodityStatus.ALL.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.settings.bean.CommodityStatus;

public class AllCommodityListFragment extends CommodityListFragment {

    @Override
    public String getFragmentTitle() {
        return "全部";
    }

    @Override
    public CommodityStatus getStatus() {
        return CommodityStatus.ALL;
    }
}
