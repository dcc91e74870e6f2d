/*
 * Shows a list of third-level category items as two-line rows of name and description. setData
 * installs the list, and getView reuses rows through a ViewHolder that caches the two TextViews
 * found by id.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.MCategoryThirdBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

public class MCategoryDetailAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Empty by default, so nothing is shown until setData is called.
     */
    private List<MCategoryThirdBean.MCategoryThirdItemBean> list = new ArrayList<>();

    public MCategoryDetailAdapter(Context context) {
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
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = convertView;

        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.layout_m_category_detail_item, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) view.findViewById(R.id.tv_m_category_detail_name);
            holder.mTvDesc = (TextView) view.findViewById(R.id.tv_m_category_detail_desc);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both fields are rebound on every call, so recycled rows never show a previous item's
        // text.
        MCategoryThirdBean.MCategoryThirdItemBean bean = list.get(position);

        holder.mTvName.setText(bean.getName());
        holder.mTvDesc.setText(bean.getDsc());

        return view;
    }

    /**
     * Replaces the list reference without notifying the view, so call notifyDataSetChanged
     * afterwards. Passing null would make getCount throw a NullPointerException.
     */
    public void setData(List<MCategoryThirdBean.MCategoryThirdItemBean> list) {
        this.list = list;
    }

    private class ViewHolder {
        TextView mTvName;

        TextView mTvDesc;
    }

}
