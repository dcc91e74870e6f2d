/*
 * Binds product search results to grid cells that show the product picture, the product and
 * organization names, the distance, the online price and a struck-through original price. addData,
 * clearData and setData change or replace the backing list without refreshing, so callers call
 * notifyDataSetChanged afterwards. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.SearchProductListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchProductListAdapter extends BaseAdapter{

    /**
     * setData swaps in the caller's list itself rather than a copy, so later addData or clearData
     * calls change the caller's list.
     */
    private List<SearchProductListBean.ProductItemBean> list = new ArrayList<SearchProductListBean.ProductItemBean>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SearchProductListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<SearchProductListBean.ProductItemBean> data) {
        list.addAll(data);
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
        ViewHolder holder;
        SearchProductListBean.ProductItemBean itemBean = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_product_grid_item, parent, false);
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
        // Every view is refilled from the item at this position on each call, which overwrites
        // whatever a recycled cell showed before.
        itemBean = list.get(position);
        holder.mIvPic.setImageUrl(itemBean.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvProductName.setText(itemBean.getName());
        holder.mTvOrgName.setText(itemBean.getOrgName());
        holder.mTvDistance.setText(itemBean.getDistance());
        // Both prices go through the money_RMB string resource with one format argument. The
        // online price is passed as returned, while the original price is cast to int first, so
        // 199.9 is shown from "199".
        holder.mTvPriceMarket.setText(mContext.getString(R.string.money_RMB, itemBean.getPriceOnline()));
        holder.mTvPriceOriginal.setText(mContext.getString(R.string.money_RMB, String.valueOf((int) itemBean.getPriceOriginal())));
        // Setting the strike-through flag on the paint draws a line through the original price. It
        // is set on every bind, recycled cells included.
        holder.mTvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    public void setData(List<SearchProductListBean.ProductItemBean> data) {
        list = data;
    }

    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvProductName;
        TextView mTvOrgName;
        TextView mTvDistance;
        TextView mTvPriceMarket;
        TextView mTvPriceOriginal;
    }
}
