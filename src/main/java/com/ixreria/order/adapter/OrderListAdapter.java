/*
 * Feeds order summaries to a list view, one row per OrderItemBean. Callers build up the list page
 * by page with addData and empty it with clearData before a fresh load. Each row shows creation
 * time, pay status, order code, and the name and price of the order's first product. Rows are
 * recycled through a ViewHolder kept in the row's tag. Neither mutator calls notifyDataSetChanged,
 * so the caller must.
 */
package com.ixreria.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.order.bean.OrderItemBean;
import com.ixreria.order.bean.OrderProductBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private List<OrderItemBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public OrderListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void clearData() {
        // Empties the list in place; the list object itself is kept for later addData calls.
        list.clear();
    }

    public void addData(List<OrderItemBean> list) {
        // Appends rather than replaces, so adding the same page twice shows each of its orders
        // twice; a null argument throws NullPointerException.
        this.list.addAll(list);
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
        // The row position serves as the id, so ids shift when clearData and addData reorder the
        // data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, which saves repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_order_search_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTvCreateAt = (TextView) convertView.findViewById(R.id.tv_order_createAt);
            viewHolder.mTvPayStatus = (TextView) convertView.findViewById(R.id.tv_order_payStatus);
            viewHolder.mTvCode = (TextView) convertView.findViewById(R.id.tv_order_code);
            viewHolder.mTvProductName = (TextView) convertView.findViewById(R.id.tv_order_product_name);
            viewHolder.mTvProductPrice = (TextView) convertView.findViewById(R.id.tv_order_product_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderItemBean order = list.get(position);
        OrderProductBean[] product = order.getOrdersItems();

        viewHolder.mTvCreateAt.setText(order.getCreateAt());
        int payStatue = order.getPayStatus();
        // 1 = not paid, 2 = paid
        if (payStatue == 1) {
            viewHolder.mTvPayStatus.setText(R.string.order_no_pay);
        } else if (payStatue == 2) {
            viewHolder.mTvPayStatus.setText(R.string.order_paied);
        }
        viewHolder.mTvCode.setText(order.getOrdersCode());

        // Only the first product is shown, so ordersItems must be non-null and non-empty or this
        // line throws.
        viewHolder.mTvProductName.setText(product[0].getProductName());
        // The price is shown through Double.toString, e.g. 9.9 gives "9.9" and 10.0 gives "10.0".
        viewHolder.mTvProductPrice.setText(Double.toString(product[0].getProductPrice()));

        return convertView;
    }

    class ViewHolder {
        TextView mTvCreateAt;
        TextView mTvPayStatus;
        TextView mTvCode;
        TextView mTvProductName;
        TextView mTvProductPrice;
    }

}
