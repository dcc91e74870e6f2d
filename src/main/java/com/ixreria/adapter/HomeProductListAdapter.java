/*
 * Lists products for a home screen from the adapter's own list, reusing one view holder per row.
 * addData, setData and clearData only change that list and do not call notifyDataSetChanged, so
 * the caller must refresh the view after them. setData keeps the caller's list itself, so later
 * addData or clearData calls change that same list.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.HomeProductBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeProductListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list, so getCount is 0 before any data is added.
     */
    private List<HomeProductBean> mList = new ArrayList<HomeProductBean>();

    public HomeProductListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    
    public void addData(List<HomeProductBean> list) {
        mList.addAll(list);
    }

    public void setData(List<HomeProductBean> list) {
        mList = list;
    }

    public void clearData() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_ebusiness_product_list_item, parent, false);
            holder = new ViewHolder();
            holder.mIvPic = (NetworkImageView) convertView.findViewById(R.id.iv_product_pic);
            holder.mTvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_product_orgname);
            holder.mTvDistance = (TextView) convertView.findViewById(R.id.tv_product_distance);
            holder.mTvPriceMarket = (TextView) convertView.findViewById(R.id.tv_product_priceMarket);
            holder.mTvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_product_priceOriginal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeProductBean tempBean = mList.get(position);
        holder.mIvPic.setImageUrl(tempBean.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvProductName.setText(tempBean.getName());
        holder.mTvOrgName.setText(tempBean.getOrgName());
        holder.mTvDistance.setText(tempBean.getDistance());
        // The online price is passed to the format as returned, while the original price below is
        // cut to an int first; for example, 59.5 shows as 59.
        holder.mTvPriceMarket.setText(mContext.getString(R.string.money_RMB, tempBean.getPriceOnline()));
        holder.mTvPriceOriginal.setText(mContext.getString(R.string.money_RMB, Integer.toString((int) tempBean.getPriceOriginal())));
        // Set on each bind; setFlags replaces the paint's flags with strike-through alone.
        holder.mTvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //给原价加删除线
        return convertView;
    }

    /**
     * Holds the six views found once per inflated row.
     */
    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvProductName;
        TextView mTvOrgName;
        TextView mTvDistance;
        TextView mTvPriceMarket;
        TextView mTvPriceOriginal;
    }

}
