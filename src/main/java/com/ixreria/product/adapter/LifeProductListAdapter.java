/*
 * Binds product rows for a ListView: a Volley-loaded picture, name, organisation, online price,
 * struck-through original price and distance. Callers fill the list with setData, addData or
 * clearData. None of these calls notifyDataSetChanged, so the caller must do it. getView reuses
 * recycled rows through a ViewHolder stored in each row's tag.
 */
package com.ixreria.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.product.bean.LifeProductListBean;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class LifeProductListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<LifeProductListBean.ProductBean> list = new ArrayList<>();

    public LifeProductListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LifeProductListBean.ProductBean> ls) {
        // Stores the caller's list rather than a copy, so later addData and clearData calls change
        // that same list.
        list = ls;
    }

    public void addData(List<LifeProductListBean.ProductBean> ls) {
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
        // The position doubles as the id, so ids shift whenever items are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its views are cached in a ViewHolder. Otherwise the cached holder is read from the
        // tag, which avoids a findViewById on every scroll.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_search_product_list_item, parent, false);
            vh = new ViewHolder();
            vh.mIvPic = (NetworkImageView) convertView.findViewById(R.id.iv_product_pic);
            vh.mTvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            vh.mTvOrgName = (TextView) convertView.findViewById(R.id.tv_product_orgname);
            vh.mTvPriceMarket = (TextView) convertView.findViewById(R.id.tv_product_priceMarket);
            vh.mTvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_product_priceOriginal);
            vh.mTvDistance = (TextView) convertView.findViewById(R.id.tv_product_distance);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        LifeProductListBean.ProductBean item = list.get(position);

        vh.mIvPic.setImageUrl(item.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        vh.mTvProductName.setText(item.getName());
        vh.mTvOrgName.setText(item.getOrgName());
        vh.mTvPriceMarket.setText(mContext.getString(R.string.money_RMB, item.getPriceOnline()));
        // The original price is cast to int, which drops the fraction: 199.9 is shown as 199. The
        // online price goes into the format unchanged.
        vh.mTvPriceOriginal.setText(mContext.getString(R.string.money_RMB, String.valueOf((int) item.getPriceOriginal())));
        // Applied on every bind, so the original price is struck through whether the row is new or
        // recycled.
        vh.mTvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vh.mTvDistance.setText(item.getDistance());

        return convertView;
    }


    class ViewHolder {
        NetworkImageView mIvPic;
        TextView mTvProductName;
        TextView mTvOrgName;
        TextView mTvPriceMarket;
        TextView mTvPriceOriginal;
        TextView mTvDistance;
    }
}
