/*
 * Lists exchange codes, each row showing the code and a validity line built from a string resource
 * with the code's end time filled in. setData swaps in the caller's list, which getCount and
 * getView then read by position. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.ExchangeCodes;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

public class OrderExchangeListAdapter extends BaseAdapter {
    private List<ExchangeCodes> list = new ArrayList<ExchangeCodes>();
    private LayoutInflater  mLayoutInflater;
    private Context mContext;

    public OrderExchangeListAdapter(Context context) {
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
        // The two TextViews are found once when a row is inflated, and recycled rows get them back
        // from the tag.
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_exchange_list_item, parent, false);
            holder = new ViewHolder();
            holder.tvExchangeSN = (TextView) convertView.findViewById(R.id.tv_exchange_sn);
            holder.tvExchangeValid = (TextView) convertView.findViewById(R.id.tv_exchange_valid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExchangeCodes bean = list.get(position);
        holder.tvExchangeSN.setText(bean.getCdKey());
        // getString with an argument formats the order_exchange_valid resource, putting the end
        // time into its placeholder in the form the bean returns it.
        String strExchangeValid = mContext.getString(R.string.order_exchange_valid, bean.getEndTime());
        holder.tvExchangeValid.setText(strExchangeValid);
        return convertView;
    }

    public void setData(List<ExchangeCodes> l) {
        // Keeps the caller's list object, not a copy, and does not refresh the view by itself.
        this.list = l;
    }

    private class ViewHolder {
        TextView tvExchangeSN;
        TextView tvExchangeValid;
    }

}
