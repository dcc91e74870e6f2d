/*
 * Fills a list with one row per master item, showing an image loaded from a URL plus the
 * organisation name, user nickname and description. The items sit in one list field: setData swaps
 * in the caller's list, and addData and clearData change whatever list is held, with no view
 * refresh from these methods. getView reuses recycled rows through a ViewHolder kept in the view
 * tag. Images go through the ImageLoader of the VolleyTool instance for this context, so loading
 * and caching are handled there, not in the adapter.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.MasterListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class MasterListAdapter extends BaseAdapter {
    /**
     * Starts empty so the adapter reports 0 rows before data is supplied.
     */
    private List<MasterListBean.MasterItemBean> list = new ArrayList<MasterListBean.MasterItemBean>();
    private LayoutInflater  mLayoutInflater;
    private Context mContext;

    public MasterListAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row needs its views found; a recycled row brings its holder back
        // through getTag.
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_master_list_item, parent, false);
            holder = new ViewHolder();
            holder.mIvPic = (NetworkImageView) convertView.findViewById(R.id.iv_master_org);
            holder.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_master_orgname);
            holder.mTvUserNickName = (TextView) convertView.findViewById(R.id.tv_master_usernickname);
            holder.mTvDesc = (TextView) convertView.findViewById(R.id.tv_master_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MasterListBean.MasterItemBean bean = list.get(position);
        // The URL is set on every bind, recycled rows included; NetworkImageView then drops the
        // request for the previous item's picture and shows the new one.
        holder.mIvPic.setImageUrl(bean.getPic(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvOrgName.setText(bean.getOrgName());
        holder.mTvUserNickName.setText(bean.getUserNickname());
        holder.mTvDesc.setText(bean.getDescription());
        return convertView;
    }

    public void setData(List<MasterListBean.MasterItemBean> l) {
        // Keeps the caller's list object, not a copy, so addData and clearData afterwards modify
        // that list.
        this.list = l;
    }

    public void addData(List<MasterListBean.MasterItemBean> l) {
        this.list.addAll(l);
    }

    public void clearData() {
        this.list.clear();
    }

    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvOrgName;
        TextView mTvUserNickName;
        TextView mTvDesc;
    }


}
