/*
 * Shows a growing list of products, each with a network image, name, original price and buy count.
 * addData appends and clearData empties the list, but neither calls notifyDataSetChanged, so the
 * caller must do that after changing data or the list keeps drawing the old count.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.ProductsBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is never reassigned, so addData copies the given elements in rather than
     * keeping the caller's list.
     */
    private List<ProductsBean.ProductsItemBean> list = new ArrayList<>();

    public ProductsAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<ProductsBean.ProductsItemBean> data) {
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
        // Item ids are just positions, so they change when items are cleared or the list is
        // reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The four child views are looked up once when a row is inflated and cached in the
        // ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_products_list_item, parent, false);
            vh = new ViewHolder();
            vh.mIvProductPic = (NetworkImageView)convertView.findViewById(R.id.iv_product_pic);
            vh.mTvProductName = (TextView)convertView.findViewById(R.id.tv_product_name);
            vh.mTvProductPriceOriginal = (TextView)convertView.findViewById(R.id.tv_product_price_original);
            vh.mTvProductNum = (TextView)convertView.findViewById(R.id.tv_product_num);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProductsBean.ProductsItemBean productsItemBean = list.get(position);
        vh.mIvProductPic.setImageUrl(productsItemBean.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        vh.mTvProductName.setText(productsItemBean.getName());
        // Prices are printed with Double.toString and no currency format, so 12 becomes "12.0";
        // the buy count uses Integer.toString.
        vh.mTvProductPriceOriginal.setText(Double.toString(productsItemBean.getPriceOriginal()));
        vh.mTvProductNum.setText(Integer.toString(productsItemBean.getBuyNum()));
        return convertView;
    }

    class ViewHolder {
        NetworkImageView mIvProductPic;
        TextView mTvProductName, mTvProductPriceOriginal, mTvProductNum;
    }
}
