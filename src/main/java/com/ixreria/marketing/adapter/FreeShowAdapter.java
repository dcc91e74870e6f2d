/*
 * Builds CommodityItemLayout rows for free-buy items from the list given to the constructor. Each
 * row gets image, organisation, name, whole-number prices and remaining quantity, then either a
 * status text or a countdown to the start, chosen by comparing currentTime with the item's times.
 */
package com.ixreria.marketing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.client.R;
import com.ixreria.marketing.bean.FreeBuyList;
import com.ixreria.marketing.ui.CommodityItemLayout;

import java.util.List;

public class FreeShowAdapter extends BaseAdapter {
	private Context mContext;
	private List<FreeBuyList> mData;
	private long currentTime;

	public FreeShowAdapter(Context mContext, List<FreeBuyList> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityItemLayout view;
		if (convertView == null) {
			view = new CommodityItemLayout(mContext);
			// Only new views get the free-show setup; recycled ones already have it.
			view.setFreeShowView();
		} else {
			view = (CommodityItemLayout) convertView;
		}
		FreeBuyList freeBuyList = mData.get(position);
		view.setCommodityImage(freeBuyList.getPic());
		view.setOrgName(freeBuyList.getmOrgName());
		view.setCommodityName(freeBuyList.getProductName());
		// The int cast drops the fraction, so 29.9 shows as "￥29".
		view.setCurrentPrice("￥"+(int)freeBuyList.getPrice());
		view.setOriginalPrice("￥"+(int)freeBuyList.getPriceOriginal());
		// Remaining quantity is num minus currentNum; for example, 10 and 3 shows 7.
		view.setProductNum(freeBuyList.getNum()-freeBuyList.getCurrentNum());
		// Shown on every bind because the in-progress branch hides it on a view that may later be
		// reused.
		view.setFunnelVisibility(View.VISIBLE);
		// The tests run in order: ended, then strictly inside the window, then a num of 0, else a
		// countdown to begin. A time exactly equal to begin or end passes neither of the first two
		// tests.
		if(currentTime > freeBuyList.getEndTime()){
			view.setCountDownText(mContext.getString(R.string.free_catch_ended));
		}else if(currentTime < freeBuyList.getEndTime() && currentTime >freeBuyList.getBeginTime()){
			view.setCountDownText(mContext.getString(R.string.free_catch_catching));
			view.setFunnelVisibility(View.GONE);
		}else if(freeBuyList.getNum() == 0){
			view.setCountDownText(mContext.getString(R.string.free_catch_over));
		}else{
		view.setCountDown(freeBuyList.getBeginTime()-currentTime);
		}
		return view;
	}
}
