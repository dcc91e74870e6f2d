/*
 * Shows LifeProductListBean.ProductBean items as product rows with picture, name, organization,
 * online price, struck-through original price and distance. Data arrives through setData, addData
 * and clearData. None of these notify the view, so callers must call notifyDataSetChanged
 * afterwards. getView inflates a row once, caches its views in a ViewHolder, and rebinds all six
 * fields on every call.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.LifeProductListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class LifeProductListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Starts empty, so getCount is 0 before any data arrives. setData swaps in the caller's own
     * list, so addData and clearData then change that list.
     */
    private List<LifeProductListBean.ProductBean> list = new ArrayList<>();

    public LifeProductListAdapter(Context context) {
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
        return position;
    }

    public void setData(List<LifeProductListBean.ProductBean> list) {
        this.list = list;
    }

    /**
     * Appends to the current list, as when loading another page. The list must support addAll, so
     * an unmodifiable list given to setData would make this throw.
     */
    public void addData(List<LifeProductListBean.ProductBean> list) {
        this.list.addAll(list);
    }

    public void clearData() {
        this.list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = convertView;

        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.layout_search_product_list_item, parent, false);
            holder = new ViewHolder();
            holder.mIvPic = (NetworkImageView) view.findViewById(R.id.iv_product_pic);
            holder.mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            holder.mTvOrgName = (TextView) view.findViewById(R.id.tv_product_orgname);
            holder.mTvPriceMarket = (TextView) view.findViewById(R.id.tv_product_priceMarket);
            holder.mTvPriceOriginal = (TextView) view.findViewById(R.id.tv_product_priceOriginal);
            holder.mTvDistance = (TextView) view.findViewById(R.id.tv_product_distance);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LifeProductListBean.ProductBean bean = list.get(position);
        holder.mIvPic.setImageUrl(bean.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.mTvProductName.setText(bean.getName());
        holder.mTvOrgName.setText(bean.getOrgName());
        // Both prices go through the money_RMB format string. The online price is passed as is,
        // while the original price is cut to an int first, e.g. 199.9 shows as 199.
        holder.mTvPriceMarket.setText(mContext.getString(R.string.money_RMB,bean.getPriceOnline()));
        holder.mTvPriceOriginal.setText(mContext.getString(R.string.money_RMB,String.valueOf((int)bean.getPriceOriginal())));
        // Set on every bind, so the original price is crossed out on new and recycled rows alike.
        holder.mTvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvDistance.setText(bean.getDistance());
        return view;
    }

    /**
     * Caches the six row views found by id when a row is first inflated.
     */
    class ViewHolder {
        NetworkImageView mIvPic;

        TextView mTvProductName;

        TextView mTvOrgName;

        TextView mTvPriceMarket;

        TextView mTvPriceOriginal;

        TextView mTvDistance;
    }
}
