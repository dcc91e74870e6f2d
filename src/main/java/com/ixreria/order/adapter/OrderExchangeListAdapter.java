/*
 * Supplies rows of exchange codes to a list view. setData swaps in the list; each row shows the
 * code's key and a validity line formed from a string resource and the code's end time. Rows are
 * recycled through a ViewHolder kept in the row's tag. The adapter never calls
 * notifyDataSetChanged itself, so the caller must do so after setData.
 */
package com.ixreria.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.order.bean.ExchangeCodes;

import java.util.ArrayList;
import java.util.List;

public class OrderExchangeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExchangeCodes> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public OrderExchangeListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ExchangeCodes> list) {
        // Keeps the caller's list reference itself, so later changes to that list appear here;
        // passing null makes getCount throw NullPointerException.
        this.list = list;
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
        // The row position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, which saves repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_exchange_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvExchangeSN = (TextView) convertView.findViewById(R.id.tv_exchange_sn);
            viewHolder.tvExchangeValid = (TextView) convertView.findViewById(R.id.tv_exchange_valid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ExchangeCodes exchange = list.get(position);
        viewHolder.tvExchangeSN.setText(exchange.getCdKey());
        // The end time is substituted into the resource's format placeholder.
        String valid = mContext.getString(R.string.order_exchange_valid, exchange.getEndTime());
        viewHolder.tvExchangeValid.setText(valid);

        return convertView;
    }

    private class ViewHolder {
        TextView tvExchangeSN;
        TextView tvExchangeValid;
    }
}
