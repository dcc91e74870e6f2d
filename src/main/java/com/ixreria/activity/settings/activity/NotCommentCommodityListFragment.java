/*
 * Specialises CommodityListFragment by returning the title 待评价 and the status
 * CommodityStatus.NOT_COMMENT from its two overrides.
 */
package com.ixreria.activity.settings.activity;

import com.ixreria.activity.settings.bean.CommodityStatus;

public class NotCommentCommodityListFragment extends CommodityListFragment {
    @Override
    public String getFragmentTitle() {
        return "待评价";
    }

    @Override
    public CommodityStatus getStatus() {
        return CommodityStatus.NOT_COMMENT;
    }


}
