package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.MCategoryBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of top-level categories, each showing the category name.
 */
public class MCategoryListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private List<MCategoryBean.MCategoryItemBean> list = new ArrayList<MCategoryBean.MCategoryItemBean>();

    public MCategoryListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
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
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) mLayoutInflater.inflate(R.layout.layout_m_category_list_item, parent, false);
        }
        view.setText(list.get(position).getName());
        return view;
    }

    /** Replaces the shown categories; the caller notifies. */
    public void setData(List<MCategoryBean.MCategoryItemBean> list) {
        this.list = list;
    }
}
