/*
 * Gives the shared commodity list its title and CommodityStatus.ALL as the status it hands to the
 * base class.
 */
package com.ixreria.activity.settings;

import com.ixreria.bean.CommodityStatus;

public class PrePaymentCommodityListFragment extends CommodityListFragment {

	@Override
	public String getFragmentTitle() {
		return "预付定";
	}

	@Override
	public CommodityStatus getStatus() {
		return CommodityStatus.ALL;
	}

}
