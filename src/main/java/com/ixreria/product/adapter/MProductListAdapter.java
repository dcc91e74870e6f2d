/*
 * Binds list items into ListView rows, showing name, organisation, original price and numeric id.
 * Data enters through setData, addData or clearData. None of these refreshes the view, so each
 * must be followed by notifyDataSetChanged. getView inflates a row only when no recycled view is
 * given, and otherwise reuses the ViewHolder from its tag.
 */
package com.ixreria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.product.bean.MProductListBean;

import java.util.ArrayList;
import java.util.List;

public class MProductListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<MProductListBean.MProductListItemBean> list = new ArrayList<>();

    public MProductListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MProductListBean.MProductListItemBean> ls) {
        // Replaces the backing list with the caller's own list, which addData and clearData then
        // change in place.
        list = ls;
    }

    public void addData(List<MProductListBean.MProductListItemBean> ls) {
        list.addAll(ls);
    }

    public void clearData() {
        list.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params without attaching it. The ListView adds the row itself.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_m_product_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_m_product_item_name);
            viewHolder.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_m_product_item_orgName);
            viewHolder.mTvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_m_product_item_priceoriginal);
            viewHolder.mTvId = (TextView) convertView.findViewById(R.id.tv_m_product_item_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MProductListBean.MProductListItemBean item = list.get(position);

        viewHolder.mTvName.setText(item.getName());
        viewHolder.mTvOrgName.setText(item.getOrgName());
        // Double.toString prints the raw value, so 199 shows as 199.0 and no currency format is
        // applied.
        viewHolder.mTvPriceOriginal.setText(Double.toString(item.getPriceOriginal()));
        // The int id is turned into a String because passing an int to setText would be read as a
        // resource id.
        viewHolder.mTvId.setText(Integer.toString(item.getId()));

        return convertView;
    }

    private class ViewHolder {
        TextView mTvName;
        TextView mTvOrgName;
        TextView mTvPriceOriginal;
        TextView mTvId;
    }
}
