/*
 * Shows filter options as grid cells with a name. setData swaps in the caller's list and calls
 * notifyDataSetChanged, so the grid redraws at once; the list starts empty, so the grid shows
 * nothing until setData is called.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.bean.SearchFilterBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterMGVAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SearchFilterBean.FilterItemBean> list = new ArrayList<>();

    public SearchFilterMGVAdapter(Context context) {
        mContext = context;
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
        // Ids are positions and shift whenever setData brings a new list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Child views are looked up once per inflated cell and kept in the ViewHolder tag;
        // recycled cells only get their name text reset.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_filter_m_gv_item, parent, false);
            vh = new ViewHolder();
            vh.mIvPic = (ImageView) convertView.findViewById(R.id.iv_medical_filter);
            vh.mTvName = (TextView) convertView.findViewById(R.id.tv_medical_filter);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }

        SearchFilterBean.FilterItemBean filterItemBean = list.get(position);
        vh.mTvName.setText(filterItemBean.getName());
        return convertView;
    }

    public void setData(List<SearchFilterBean.FilterItemBean> data){
        // The caller's list is kept, not copied, so changing it later changes what the grid shows
        // once it next re-binds.
        list = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView mIvPic;
        TextView mTvName;
    }
}
