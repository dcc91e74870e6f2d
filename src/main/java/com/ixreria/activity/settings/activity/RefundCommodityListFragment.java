/*
 * Gives CommodityListFragment the 待退款 tab title and CommodityStatus.REFUND for the refund page.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.settings.bean.CommodityStatus;

/**
 * 退款列表
 */
public class RefundCommodityListFragment extends CommodityListFragment {

    @Override
    public String getFragmentTitle() {
        return "待退款";
    }

    @Override
    public CommodityStatus getStatus() {
        return CommodityStatus.REFUND;
    }
}
