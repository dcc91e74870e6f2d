/*
 * Binds group-purchase products into list rows, reusing each row's view holder. Each bind fills
 * the prices, image, name, distance and shop name. It then picks one of three states for the
 * time-left strip: sold out, ended, or a countdown that getSurplustime builds from the current
 * clock. The sold-out and ended states gray the strip, so the holder keeps the row's first text
 * colors and background to restore them when a recycled row later shows an active deal.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.bean.MarketProduct;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class GroupPurchaseAdapter extends AFBaseAdapter<MarketProduct> {

    public GroupPurchaseAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the row's views plus the text colors and background the layout had when it was first
     * inflated, captured once per row.
     */
    class Holder {
        public RelativeLayout groupchase_price_item_layout ;
        public TextView groupchase_productname_text;
        public TextView groupchase_surplustime_text;
        public TextView groupchase_original_text;
        public TextView groupchase_presentprice_text;
        public NetworkImageView groupchase_item_img;
        public TextView groupchase_address_text;
        public TextView groupchase_distance_text;
        public ColorStateList groupchase_surplustime_default_colors;
        public Drawable.ConstantState groupchase_price_item_default_bg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketProduct item = getItem(position);
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_purchase_layout, parent, false);
            holder = new Holder();
            holder.groupchase_item_img = (NetworkImageView) convertView.findViewById(R.id.groupchase_item_img);
            holder.groupchase_presentprice_text = (TextView) convertView.findViewById(R.id.groupchase_presentprice_text);
            holder.groupchase_original_text = (TextView) convertView.findViewById(R.id.groupchase_original_text);
            holder.groupchase_surplustime_text = (TextView) convertView.findViewById(R.id.groupchase_surplustime_text);
            holder.groupchase_productname_text = (TextView) convertView.findViewById(R.id.groupchase_productname_text);
            holder.groupchase_address_text = (TextView) convertView.findViewById(R.id.groupchase_address_text);
            holder.groupchase_distance_text = (TextView) convertView.findViewById(R.id.groupchase_distance_text);
            holder.groupchase_price_item_layout = (RelativeLayout) convertView.findViewById(R.id.groupchase_price_item_layout);
            holder.groupchase_surplustime_default_colors = holder.groupchase_surplustime_text.getTextColors();
            Drawable defaultBg = holder.groupchase_price_item_layout.getBackground();
            // The ConstantState is kept instead of the Drawable so each restore can build a fresh
            // drawable. A layout without a background leaves this null, and the restore then
            // clears the background.
            holder.groupchase_price_item_default_bg = defaultBg == null ? null : defaultBg.getConstantState();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The (int) cast drops any fraction, so a price of 99.9 shows as ￥99.
        holder.groupchase_presentprice_text.setText("￥" + (int) item.getPrice());
        holder.groupchase_original_text.setText("￥" + (int) item.getPriceOriginal());
        // The flag is set on every bind, not only at inflation. setFlags replaces the paint's
        // whole flag set with this one flag.
        holder.groupchase_original_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //给原价加删除线
        holder.groupchase_item_img.setImageUrl(item.getPic(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.groupchase_productname_text.setText(item.getProductName());
        holder.groupchase_distance_text.setText(item.getmDistance());
        holder.groupchase_address_text.setText(item.getOrgName());
        long nowTime = System.currentTimeMillis();
        // Stock is checked before the end time. An item with num 50 and currentNum 50 shows 已售完
        // even if its deal has also ended.
        if ((item.getNum() - item.getCurrentNum()) <= 0) {
            holder.groupchase_surplustime_text.setText("已售完");
            holder.groupchase_surplustime_text.setTextColor(mContext.getResources().getColor(R.color.list_item_normal));
            holder.groupchase_price_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.group_pricebar_bg2));
        } else if (nowTime >= item.getEndTime()) {
            holder.groupchase_surplustime_text.setText("已结束");
            holder.groupchase_surplustime_text.setTextColor(mContext.getResources().getColor(R.color.list_item_normal));
            holder.groupchase_price_item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.group_pricebar_bg2));
        } else {
            // Active deal: the countdown text plus the colors and background saved at inflation,
            // which undoes any gray state this recycled row got from an earlier item.
            holder.groupchase_surplustime_text.setText(getSurplustime(nowTime, item.getEndTime()));
            holder.groupchase_surplustime_text.setTextColor(holder.groupchase_surplustime_default_colors);
            holder.groupchase_price_item_layout.setBackgroundDrawable(holder.groupchase_price_item_default_bg == null
                    ? null : holder.groupchase_price_item_default_bg.newDrawable(mContext.getResources()));
        }
        return convertView;
    }

    /**
     * Splits the time left into whole days, hours and minutes. For example 90,060,000 ms is 1 day
     * 1 hour 1 minute and gives "仅剩1天1小时1分". Days show while any are left, else hours, else
     * minutes; with no minute left it returns 已结束.
     */
    private String getSurplustime(long nowTime, Long endTime) {
        // All three units come from the same millisecond difference, with hours and minutes
        // reduced by the larger units already counted. For example, 3,660,000 ms gives day 0, hour
        // 1, minutes 1.
        long surplus = endTime - nowTime;
        long day = surplus / (1000 * 60 * 60 * 24);
        long hour = surplus / (1000 * 60 * 60) - day * 24;
        long minutes = surplus / (1000 * 60) - day * 24 * 60 - hour * 60;
        if (day > 0) {
            return "仅剩" + day + "天" + hour + "小时" + minutes + "分";
        } else if (hour > 0) {
            return "仅剩" + hour + "小时" + minutes + "分";
        } else if (minutes > 0) {
            return "仅剩" + minutes + "分";
        }
        return "已结束";
    }
}
