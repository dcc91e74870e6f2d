/*
 * Lists the products a ticket applies to, each row showing the product name, market price and
 * picture, with a divider under every row except the last. It builds on AFBaseAdapter, using that
 * class's inflater, getItem, getCount and mContext. Child views are injected into Holder by
 * xUtils.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.ProductTicketBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.DigitFormatUtils;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TicketDetailAdapter extends AFBaseAdapter<ProductTicketBean> {

    public TicketDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ticket_detail_item_view, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }
        // the last item has no divider
        if (position == getCount() - 1) {
            // The VISIBLE branch below is needed as well, because a recycled view that last showed
            // the final row would otherwise keep its divider hidden. With five items, only
            // position 4 hides the divider.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        ProductTicketBean bean = getItem(position);
        holder.name.setText(bean.getName());
        // An empty price becomes "0" before parseDouble, and the result is passed to formatDecimal
        // with 0 as its second argument.
        String price = bean.getPriceMarket();
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        holder.price.setText(DigitFormatUtils.formatDecimal(Double.parseDouble(price), 0));
        holder.photo.setImageUrl(bean.getPic1(), VolleyTool.getInstance(mContext).getmImageLoader());
        return convertView;
    }

    final class Holder {
        @ViewInject(R.id.td_name)
        TextView name;
        @ViewInject(R.id.td_account)
        TextView price;
        @ViewInject(R.id.td_img)
        NetworkImageView photo;
        @ViewInject(R.id.td_divider)
        View divider;

        public Holder(View view) {
            ViewUtils.inject(this, view);
        }
    }

}
