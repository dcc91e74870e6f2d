/*
 * Lists category items by name and description in a ListView. Each row is inflated once and then
 * reused through a ViewHolder kept in the row's tag. setData swaps in the caller's list but does
 * not notify the view, so callers must call notifyDataSetChanged afterwards.
 */
package com.ixreria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.product.bean.MCategoryThirdBean;

import java.util.ArrayList;
import java.util.List;

public class MCategoryDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<MCategoryThirdBean.MCategoryThirdItemBean> list = new ArrayList<>();

    public MCategoryDetailAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<MCategoryThirdBean.MCategoryThirdItemBean> data) {
        // Keeps a reference to the given list, not a copy. Changes the caller makes to it later
        // show up after the next notify.
        list = data;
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
        // Uses the position as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_m_category_detail_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_m_category_detail_name);
            viewHolder.mTvDesc = (TextView) convertView.findViewById(R.id.tv_m_category_detail_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every bind overwrites both text fields, so a recycled row keeps no text from the item it
        // showed before.
        MCategoryThirdBean.MCategoryThirdItemBean item = list.get(position);

        viewHolder.mTvName.setText(item.getName());
        viewHolder.mTvDesc.setText(item.getDsc());

        return convertView;
    }

    private class ViewHolder {
        TextView mTvName;
        TextView mTvDesc;
    }
}
