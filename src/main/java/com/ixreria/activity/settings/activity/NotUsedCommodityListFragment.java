/*
 * Supplies the commodity list fragment's title "未使用" and the NOT_USE status that selects which
 * commodities it lists.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.settings.bean.CommodityStatus;

/**
 * 未使用
 */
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
