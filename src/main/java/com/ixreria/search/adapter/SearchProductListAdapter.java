/*
 * Binds product search results to list rows showing a picture, name, organisation, distance, a
 * current price and a struck-through original price. The caller owns the backing list through
 * setData, addData and clearData, and the list view reads it through getCount, getItem and
 * getView. Child views are found once per inflated row and cached in a ViewHolder held as the
 * row's tag.
 */
package com.ixreria.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.search.bean.SearchProductListBean;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索产品列表Adapter
 */
public class SearchProductListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SearchProductListBean.ProductItemBean> list = new ArrayList<>();

    public SearchProductListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the given list itself rather than a copy, so any later addData and clearData calls
     * act on the caller's list.
     */
    public void setData(List<SearchProductListBean.ProductItemBean> list) {
        this.list = list;
    }

    public void addData(List<SearchProductListBean.ProductItemBean> list) {
        this.list.addAll(list);
    }

    public void clearData() {
        this.list.clear();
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
        ViewHolder vh;

        // Only a new row is inflated; a reused row takes its ViewHolder from the tag.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_product_list_item, parent, false);
            vh = new ViewHolder();
            vh.mIvPic = (NetworkImageView) convertView.findViewById(R.id.iv_product_pic);
            vh.mTvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            vh.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_product_orgname);
            vh.mTvDistance = (TextView) convertView.findViewById(R.id.tv_product_distance);
            vh.mTvPriceMarket = (TextView) convertView.findViewById(R.id.tv_product_priceMarket);
            vh.mTvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_product_priceOriginal);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SearchProductListBean.ProductItemBean product = list.get(position);
        vh.mIvPic.setImageUrl(product.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        vh.mTvProductName.setText(product.getName());
        vh.mTvOrgName.setText(product.getOrgName());
        vh.mTvDistance.setText(product.getDistance());
        // The online price is already a string and is passed to the money format unchanged.
        vh.mTvPriceMarket.setText(mContext.getString(R.string.money_RMB, product.getPriceOnline()));
        // The original price is cast to int before formatting, which drops any fraction: 99.9 is
        // shown as 99.
        vh.mTvPriceOriginal.setText(mContext.getString(R.string.money_RMB, String.valueOf((int) product.getPriceOriginal())));
        // Reapplied on each bind so the original price is drawn with a line through it on every
        // row, whether new or reused.
        vh.mTvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvProductName, mTvOrgName, mTvDistance,
                mTvPriceMarket, mTvPriceOriginal;
    }

}
