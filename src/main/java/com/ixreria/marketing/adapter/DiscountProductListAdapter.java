/*
 * Supplies list rows for discount products, each showing the product name, original price and a
 * discount line. getView inflates a row only when no recycled view is given and keeps its three
 * text views in a ViewHolder tag, so recycled rows skip the id lookups.
 */
package com.ixreria.marketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.marketing.bean.DiscountProductBean;

import java.util.ArrayList;
import java.util.List;

public class DiscountProductListAdapter extends BaseAdapter {

    private List<DiscountProductBean> list = new ArrayList<DiscountProductBean>();

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    public DiscountProductListAdapter(Context context) {
        super();
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<DiscountProductBean> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // on the next redraw.
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    private class ViewHolder {
        TextView tvName;
        TextView tvPriceOriginal;
        TextView tvDiscount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_discount_product_item, parent,
                    false);
            viewHolder = new ViewHolder();

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.tvPriceOriginal = (TextView) convertView
                    .findViewById(R.id.tv_product_priceoriginal);
            viewHolder.tvDiscount = (TextView) convertView.findViewById(R.id.tv_product_discount);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DiscountProductBean item = list.get(position);
        viewHolder.tvName.setText(item.getProductName());
        // Double.toString shows 12.5 as "12.5" and 12 as "12.0". The discount goes through the
        // same conversion before it is placed in the product_discount_about string.
        viewHolder.tvPriceOriginal.setText(Double.toString(item.getPriceOriginal()));
        viewHolder.tvDiscount.setText(mContext.getString(R.string.product_discount_about,
                Double.toString(item.getDiscount())));
        return convertView;
    }
}
