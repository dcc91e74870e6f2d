/*
 * A CommodityListFragment that only supplies its title and returns CommodityStatus.ALL from
 * getStatus; all other behaviour comes from the superclass.
 */
package com.ixreria.activity.settings;

import com.ixreria.bean.CommodityStatus;

public class AllCommodityListFragment extends CommodityListFragment {

    @Override
    public String getFragmentTitle() {
        return "全部的";
    }

    @Override
    public CommodityStatus getStatus() {
        return CommodityStatus.ALL;
    }

}
