/*
 * Fixes the shared commodity list to the NOT_USE status, with the tab title 未使用 (unused).
 */
package com.ixreria.activity.settings;

import com.ixreria.bean.CommodityStatus;

public class NotUsedCommodityListFragment extends CommodityListFragment {
    @Override
    public String getFragmentTitle() {
        return "未使用";
    }

    @Override
    public CommodityStatus getStatus() {
        return CommodityStatus.NOT_USE;
    }
}
