/*
 * Supplies the commodity list fragment's title "待付款" and the NOT_PAY status that selects which
 * commodities it lists.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.settings.bean.CommodityStatus;

/**
 * 未付款
 */
public class NotPayCommodityListFragment extends CommodityListFragment {
    @Override
    public String getFragmentTitle() {
        return "待付款";
    }

    @Override
    public CommodityStatus getStatus() {
        return CommodityStatus.NOT_PAY;
    }
}
