/*
 * Fills an order list where each row shows the creation time, payment status, order code, and the
 * name and price of the order's first product. The orders sit in one list field: setData swaps in
 * the caller's list, addData and clearData change the list held, and getView reads it by position.
 * Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.OrderItemBean;
import com.ixreria.bean.OrderProductBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private List<OrderItemBean> list = new ArrayList<OrderItemBean>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public OrderListAdapter(Context context) {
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
        // The view lookups happen only for a newly inflated row; recycled rows get their holder
        // back from the tag.
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_order_search_list_item, parent, false);
            holder = new ViewHolder();
            holder.mTvCreateAt = (TextView) convertView.findViewById(R.id.tv_order_createAt);
            holder.mTvPayStatus = (TextView) convertView.findViewById(R.id.tv_order_payStatus);
            holder.mTvCode = (TextView) convertView.findViewById(R.id.tv_order_code);
            holder.mTvProductName = (TextView) convertView.findViewById(R.id.tv_order_product_name);
            holder.mTvProductPrice = (TextView) convertView.findViewById(R.id.tv_order_product_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderItemBean bean = list.get(position);
        OrderProductBean[] orderProductBeen = bean.getOrdersItems();
        holder.mTvCreateAt.setText(bean.getCreateAt());
        int status = bean.getPayStatus();
        // Status 1 selects the unpaid text and 2 the paid text, both as string resource ids; for
        // any other value this method sets no status text.
        if(status == 1) {
            holder.mTvPayStatus.setText(R.string.order_no_pay);
        } else if(status == 2) {
            holder.mTvPayStatus.setText(R.string.order_paied);
        }
        holder.mTvCode.setText(bean.getOrdersCode());
        // Only element 0 of the order's items is shown, so each order here needs at least one
        // item.
        holder.mTvProductName.setText(orderProductBeen[0].getProductName());
        // Double.toString is needed because setText with a number would be read as a resource id;
        // a price of 99.5 shows as "99.5".
        holder.mTvProductPrice.setText(Double.toString(orderProductBeen[0].getProductPrice()));
        return convertView;
    }

    class ViewHolder {
        TextView mTvCreateAt;
        TextView mTvPayStatus;
        TextView mTvCode;
        TextView mTvProductName;
        TextView mTvProductPrice;
    }

    public void setData(List<OrderItemBean> l) {
        this.list = l;
    }

    public void addData(List<OrderItemBean> l) {
        // Appends to whichever list is held, which after setData is the caller's own list.
        this.list.addAll(l);
    }

    public void clearData() {
        this.list.clear();
    }
}
