/*
 * Shows MarketProduct entries as CommodityItemLayout rows in their blast-buy form. Each row shows
 * the organisation, image, name, current and original price, quantity and discount.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.bean.MarketProduct;
import com.ixreria.widget.CommodityItemLayout;

import java.util.List;

public class BlastBuyAdapter extends BaseAdapter {

    private Context mContext;
    private List<MarketProduct> mData;

    public BlastBuyAdapter(Context context, List<MarketProduct> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        // mData is kept by reference and must not be null, since count and lookup call it
        // directly.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Logs every bind at info level, so it fires once for each row drawn.
        Log.i("debuglog", "position : " + i);
        CommodityItemLayout layout;
        // A fresh layout is always built; the recycled view is never reused
        if (true) {
            layout = new CommodityItemLayout(mContext);
            layout.setBlastBuy();
        } else {
            layout = (CommodityItemLayout) view;
        }

        MarketProduct product = mData.get(i);
        layout.setOrgName(product.getOrgName());
        layout.setCommodityImage(product.getPic());
        layout.setCommodityName(product.getProductName());
        // Both prices are cast to int before the currency sign is added, which drops the fraction:
        // 199.9 shows as ￥199 and 88.0 as ￥88.
        layout.setCurrentPrice("￥" + (int)product.getPrice());
        layout.setOriginalPrice("￥" + (int)product.getPriceOriginal());
        layout.setProductNum(product.getNum());
        layout.setDiscountNum(product.getDiscount());
        return layout;
    }
}
