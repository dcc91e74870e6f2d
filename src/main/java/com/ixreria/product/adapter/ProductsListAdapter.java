/*
 * Backs a ListView of product rows showing a Volley-loaded picture, name, original price and buy
 * count. Data is only appended with addData or emptied with clearData, and both work on the
 * adapter's own list. Neither call refreshes the view, so notifyDataSetChanged must follow.
 */
package com.ixreria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.bean.ProductsBean;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductsListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Created here and never replaced, so this list is never null and addData copies the entries
     * of the passed list into it.
     */
    private List<ProductsBean.ProductsItemBean> list = new ArrayList<>();

    public ProductsListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void clearData() {
        list.clear();
    }

    public void addData(List<ProductsBean.ProductsItemBean> data) {
        list.addAll(data);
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
        // The position serves as the id, so ids shift when clearData and addData rebuild the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_products_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mIvProductPic = (NetworkImageView) convertView.findViewById(R.id.iv_product_pic);
            viewHolder.mTvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.mTvProductPriceOriginal = (TextView) convertView.findViewById(R.id.tv_product_price_original);
            viewHolder.mTvProductNum = (TextView) convertView.findViewById(R.id.tv_product_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        ProductsBean.ProductsItemBean item = list.get(position);
        // The image URL is set on every bind, so a recycled row's NetworkImageView switches to the
        // new item's picture.
        viewHolder.mIvProductPic.setImageUrl(item.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        viewHolder.mTvProductName.setText(item.getName());
        // Double.toString gives values like 88.5 or 120.0 with no currency symbol. The buy count
        // below is converted from int so that setText does not treat it as a resource id.
        viewHolder.mTvProductPriceOriginal.setText(Double.toString(item.getPriceOriginal()));
        viewHolder.mTvProductNum.setText(Integer.toString(item.getBuyNum()));

        return convertView;
    }

    class ViewHolder {
        NetworkImageView mIvProductPic;
        TextView mTvProductName;
        TextView mTvProductPriceOriginal;
        TextView mTvProductNum;
    }
}
