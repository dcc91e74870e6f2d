/*
 * Shows each top-level category as a single TextView whose text is the category name.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.MCategoryBean;
import com.ixreria.client.R;

import java.util.List;

/**
 * Grid cells of top-level categories, each showing the category name.
 */
public class MCategoryListAdapter extends AFBaseAdapter<MCategoryBean.MCategoryItemBean> {

    public MCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must itself be a TextView, because both the recycled view and the
        // newly inflated one are cast directly.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) inflater.inflate(R.layout.layout_m_category_list_item, parent, false);
        }
        view.setText(items.get(position).getName());
        return view;
    }

    /** Replaces the shown categories; the caller notifies. */
    public void setData(List<MCategoryBean.MCategoryItemBean> list) {
        initItems(list);
    }
}
