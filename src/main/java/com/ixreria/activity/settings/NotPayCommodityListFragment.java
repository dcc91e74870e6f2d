/*
 * Fixes the shared commodity list to the NOT_PAY status, with the tab title 待付款 (awaiting
 * payment).
 */
package com.ixreria.activity.settings;

import com.ixreria.bean.CommodityStatus;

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
