/*
 * Pairs a cumulative total with a list of AssetsBean items and extends AMBaseDto; the total is
 * stored as given and is never computed from the items.
 */
package com.ixreria.bean.v2;

import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AssetsBean;

import java.util.List;

public class AssetsTotalBean extends AMBaseDto {
    private double cumulative_amount;
    private List<AssetsBean> items;
    public double getCumulative_amount() {
        return cumulative_amount;
    }

    public List<AssetsBean> getItems() {
        return items;
    }

    public void setCumulative_amount(double cumulative_amount) {
        this.cumulative_amount = cumulative_amount;
    }

    public void setItems(List<AssetsBean> items) {
        this.items = items;
    }
    @Override
    public String toString() {
        // Reads code through the inherited getCode() because code is not a field of this class.
        return "AssetsTotalBean [code=" + getCode() + ", cumulative_amount=" + cumulative_amount + ", items=" + items + "]";
    }
    
}
