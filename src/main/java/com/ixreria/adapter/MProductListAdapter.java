/*
 * Fills a list with one row per product item, showing its name, organisation name, original price
 * and id as text. The items sit in one list field: setData swaps in the caller's list, while
 * addData and clearData change whatever list is held, and getCount and getView read it by
 * position. None of these three methods notifies the view, so the caller must refresh the list
 * after calling them. Each inflated row keeps a ViewHolder in its tag, so the four view lookups
 * happen once per row and recycled rows only get their text reset.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.MProductListBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

public class MProductListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount returns 0 and getView is never asked for a row before
     * any data is set.
     */
    private List<MProductListBean.MProductListItemBean> list = new ArrayList<MProductListBean.MProductListItemBean>();
    private LayoutInflater  mLayoutInflater;
    private Context mContext;

    public MProductListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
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
        // The id is the row position, so it changes when items are inserted or removed ahead of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its views are looked up once; otherwise the holder stored in the tag by the earlier
        // inflation is reused.
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_m_product_list_item, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_m_product_item_name);
            holder.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_m_product_item_orgName);
            holder.mTvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_m_product_item_priceoriginal);
            holder.mTvId = (TextView) convertView.findViewById(R.id.tv_m_product_item_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MProductListBean.MProductListItemBean bean = list.get(position);
        holder.mTvName.setText(bean.getName());
        holder.mTvOrgName.setText(bean.getOrgName());
        // The numbers are turned into strings first because setText with an int would treat it as
        // a string resource id; a price of 1280 shows as "1280.0" and id 42 as "42".
        holder.mTvPriceOriginal.setText(Double.toString(bean.getPriceOriginal()));
        holder.mTvId.setText(Integer.toString(bean.getId()));
        return convertView;
    }

    public void setData(List<MProductListBean.MProductListItemBean> l) {
        // Stores the caller's list object itself, so later addData and clearData calls change that
        // same list.
        this.list = l;
    }

    public void addData(List<MProductListBean.MProductListItemBean> l) {
        this.list.addAll(l);
    }

    public void clearData() {
        this.list.clear();
    }

    private class ViewHolder {
        TextView mTvName;
        TextView mTvOrgName;
        TextView mTvPriceOriginal;
        TextView mTvId;
    }
}
