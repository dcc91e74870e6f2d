/*
 * Backs a list of discount-store items. Each row shows an image, a title, a merchant name and a
 * status badge worked out from a current time that the caller supplies. Items build up through
 * addData, are emptied by clearData, or are swapped as a whole by setData, and rows are recycled
 * through a ViewHolder kept as the view's tag. The badge stays blank until setCurrentTime gives a
 * non-zero value. None of the setters notify the list view, so the caller must refresh it.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.DiscountStoreBean;
import com.ixreria.bean.DiscountStoreBean.DiscountStoreItemBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.widget.CountDownTextView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscountStoreAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = "DiscountStoreAdapter";
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * addData, clearData and getData all act on this one object. getData returns it directly, so
	 * edits made through it change what the adapter shows.
	 */
	private List<DiscountStoreItemBean> mList = new ArrayList<DiscountStoreBean.DiscountStoreItemBean>();

	/**
	 * Compared with each item's begin and end times, so it must be in the same units. A value of 0
	 * means no time has been set, and the badge is then left blank.
	 */
	private long currentTime;

	private class ViewHolder {
		// 显示倒计时的TextView
		CountDownTextView tvRemainedTime;
		NetworkImageView ivFreeCatch;
		// 丢失数量
		TextView tvNum;
		// 标题
		TextView tvTitle;
		// 原价
		TextView tvPriceOriginal;
		// 底价
		TextView tvPrice;
		// 商家
		TextView tvOrg;
	}

	public DiscountStoreAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void addData(List<DiscountStoreBean.DiscountStoreItemBean> list) {
		mList.addAll(list);
	}

	public void clearData() {
		mList.clear();
	}

	@Override
	public int getCount() {
		// setData can install null, and this reports it as an empty list instead of throwing.
		return mList != null ? mList.size() : 0;
	}

	public List<DiscountStoreBean.DiscountStoreItemBean> getData() {
		return mList;
	}

	@Override
	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.layout_free_catch_item, parent, false);

			holder = new ViewHolder();
			holder.tvRemainedTime = (CountDownTextView) convertView.findViewById(R.id.tv_remained_time);
			holder.ivFreeCatch = (NetworkImageView) convertView.findViewById(R.id.iv_free_catch);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_free_catch_item_num);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_free_catch_item_title);
			holder.tvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_free_catch_item_priceOriginal);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_free_catch_item_price);
			holder.tvOrg = (TextView) convertView.findViewById(R.id.tv_free_catch_item_org);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DiscountStoreItemBean bean = mList.get(position);

		// The image is requested by URL through the image loader shared from VolleyTool.
		holder.ivFreeCatch.setImageUrl(bean.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
		holder.tvTitle.setText(bean.getTitle());
		holder.tvOrg.setText(bean.getOrgName());

		// Reset first, because a recycled row may still carry the countdown, text or background
		// of another item.
		holder.tvRemainedTime.setText(null);
		holder.tvRemainedTime.setBackgroundDrawable(null);
		holder.tvRemainedTime.setTime(0);
		if (currentTime != 0) {
			// Worked example with begin 100 and end 200: time 150 shows the running badge, time 50
			// starts a countdown of 50, and time 200 or later shows the over badge because the end
			// bound is exclusive. For any non-zero time exactly one of the three branches applies.
			if (currentTime >= bean.getBeginTime() && currentTime < bean.getEndTime()) {
				holder.tvRemainedTime.setText(R.string.countdown_time_running);
				holder.tvRemainedTime.setBackgroundResource(R.drawable.button_bg_green_normal);
			} else if (currentTime < bean.getBeginTime()) {
				// Passes the time left until the start, in the same units as the bean's times.
				holder.tvRemainedTime.setTime(bean.getBeginTime() - currentTime);
			} else if (currentTime >= bean.getEndTime()) {
				holder.tvRemainedTime.setText(R.string.countdown_time_over);
				holder.tvRemainedTime.setBackgroundResource(R.drawable.button_bg_disabled);
			}
		}

		return convertView;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Keeps the caller's reference, so a later addData or clearData changes the caller's own list.
	 */
	public void setData(List<DiscountStoreItemBean> mList) {
		this.mList = mList;
	}
}
