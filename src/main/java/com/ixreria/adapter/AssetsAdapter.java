/*
 * Binds each AssetsBean to an assets_item_layout row. The row shows the name and the amount
 * formatted by DigitFormatUtils with 2 as the digits argument.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.AssetsBean;
import com.ixreria.client.R;
import com.ixreria.utils.DigitFormatUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AssetsAdapter extends AFBaseAdapter<AssetsBean> {

    public AssetsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated only when there is nothing to recycle. Its tagged Holder lets recycled
        // rows skip looking up their views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.assets_item_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AssetsBean item = getItem(position);
        holder.name.setText(item.getName());
        holder.money.setText(DigitFormatUtils.formatDecimal(item.getAmount(), 2) );

        return convertView;
    }

    class Holder {
        @ViewInject(R.id.assets_money)
        TextView money;
        @ViewInject(R.id.assets_name)
        TextView name;

        public Holder(View v) {
            ViewUtils.inject(this, v);
        }
    }
}
