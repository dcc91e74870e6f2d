/*
 * Turns free-catch items into rows showing image, a remaining-count line, title, whole-number
 * prices, organisation and a time badge. setCurrentTime supplies the reference clock, and getView
 * compares it with each item's begin and end times to show running, a countdown to the start, or
 * over. The ViewHolder also keeps the badge's text and background as inflated. Each bind restores
 * them first, so a recycled row does not keep a previous item's badge.
 */
package com.ixreria.marketing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.marketing.bean.FreeCatchItemBean;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CountDownTextView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class FreeCatchAdapter extends BaseAdapter {
    private static final String TAG = "FreeCatchAdapter";

    private Context mContext;
    private List<FreeCatchItemBean> mList = new ArrayList<FreeCatchItemBean>();
    private LayoutInflater mLayoutInflater;
    /**
     * Zero means no time is known, and the badge then keeps its layout defaults. The value is
     * subtracted straight from begin times, so the units must match.
     */
    private long currentTime;

    public FreeCatchAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<FreeCatchItemBean> data) {
        // Stores the caller's list, not a copy; addData and clearData then modify it, so it must
        // be a list that allows adding and clearing.
        this.mList = data;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void addData(List<FreeCatchItemBean> data) {
        this.mList.addAll(data);
    }

    public void clearData() {
        mList.clear();
    }

    public List<FreeCatchItemBean> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        CountDownTextView tvRemainedTime;
        /**
         * Captured once, right after inflation, so these hold the layout's own badge background
         * and text.
         */
        Drawable remainedTimeBackground;
        CharSequence remainedTimeText;
        NetworkImageView ivFreeCatch;
        TextView tvNum;
        TextView tvTitle;
        TextView tvPriceOriginal;
        TextView tvPrice;
        TextView tvOrg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.layout_free_catch_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tvRemainedTime = (CountDownTextView) convertView
                    .findViewById(R.id.tv_remained_time);
            viewHolder.remainedTimeBackground = viewHolder.tvRemainedTime.getBackground();
            viewHolder.remainedTimeText = viewHolder.tvRemainedTime.getText();
            viewHolder.ivFreeCatch = (NetworkImageView) convertView.findViewById(R.id.iv_free_catch);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_free_catch_item_num);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_free_catch_item_title);
            viewHolder.tvPriceOriginal = (TextView) convertView
                    .findViewById(R.id.tv_free_catch_item_priceOriginal);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_free_catch_item_price);
            viewHolder.tvOrg = (TextView) convertView.findViewById(R.id.tv_free_catch_item_org);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FreeCatchItemBean item = mList.get(position);
        viewHolder.ivFreeCatch
                .setImageUrl(item.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        // The lose-num string is formatted with the item's num.
        viewHolder.tvNum.setText(mContext.getString(R.string.free_catch_lose_num, item.getNum()));
        viewHolder.tvTitle.setText(item.getTitle());
        // The cast drops the fraction, so 19.9 shows as "19".
        viewHolder.tvPriceOriginal.setText(String.valueOf((int) item.getPriceOriginal()));
        viewHolder.tvPrice.setText(String.valueOf((int) item.getPrice()));
        viewHolder.tvOrg.setText(item.getOrgName());
        // Restores the inflated badge look before a status is chosen. Without this, a row reused
        // from an over item and now counting down would keep the disabled background.
        viewHolder.tvRemainedTime.setText(viewHolder.remainedTimeText);
        viewHolder.tvRemainedTime.setBackgroundDrawable(viewHolder.remainedTimeBackground);
        // Any countdown left from the previous item is cleared; only the not-started branch sets a
        // new one.
        viewHolder.tvRemainedTime.setTime(0L);
        if (currentTime != 0L) {
            // Begin is inclusive and end exclusive: with begin 1000 and end 5000, a time of 3000
            // shows running, 400 counts down 600, and 5000 shows over.
            if (currentTime >= item.getBeginTime() && currentTime < item.getEndTime()) {
                viewHolder.tvRemainedTime.setText(R.string.countdown_time_running);
                viewHolder.tvRemainedTime.setBackgroundResource(R.drawable.button_bg_green_normal);
            } else if (currentTime < item.getBeginTime()) {
                viewHolder.tvRemainedTime.setTime(item.getBeginTime() - currentTime);
            } else if (currentTime >= item.getEndTime()) {
                viewHolder.tvRemainedTime.setText(R.string.countdown_time_over);
                viewHolder.tvRemainedTime.setBackgroundResource(R.drawable.button_bg_disabled);
            }
        }
        return convertView;
    }
}
