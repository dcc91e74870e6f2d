/*
 * Gives the shared commodity list its title and CommodityStatus.REFUND as the status it hands to
 * the base class.
 */
package com.ixreria.activity.settings;

import com.ixreria.bean.CommodityStatus;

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
