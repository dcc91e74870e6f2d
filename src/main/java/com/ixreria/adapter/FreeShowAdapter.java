/*
 * Shows free-buy offers in CommodityItemLayout rows. Each row has an image, a merchant, a product
 * name, prices prefixed with ￥ with the fraction dropped, the remaining quantity and a status line
 * worked out from a current time set by the caller. The caller's list is held by reference, and
 * setCurrentTime does not refresh anything, so the caller must notify the list afterwards.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.bean.FreeBuyList;
import com.ixreria.client.R;
import com.ixreria.widget.CommodityItemLayout;

import java.util.List;

public class FreeShowAdapter extends BaseAdapter {
	private Context mContext;
	private List<FreeBuyList> mData;
	private long currentTime;

	public FreeShowAdapter(Context context, List<FreeBuyList> data) {
		super();
		mContext = context;
		mData = data;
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
		CommodityItemLayout layout;
		if (convertView == null) {
			layout = new CommodityItemLayout(mContext);
			// Runs only for a newly built layout. A recycled layout already has this mode, since
			// every row comes from this adapter.
			layout.setFreeShowView();
		} else {
			layout = (CommodityItemLayout) convertView;
		}
		FreeBuyList freeBuy = mData.get(position);
		layout.setCommodityImage(freeBuy.getPic());
		layout.setOrgName(freeBuy.getmOrgName());
		layout.setCommodityName(freeBuy.getProductName());
		layout.setCurrentPrice("￥" + (int) freeBuy.getPrice());
		layout.setOriginalPrice("￥" + (int) freeBuy.getPriceOriginal());
		// Shows total minus current, so a num of 10 with a currentNum of 3 displays 7.
		layout.setProductNum(freeBuy.getNum()-freeBuy.getCurrentNum());
		// The checks run in order (ended, running, num 0, then countdown), and the first match
		// wins. Only a running item hides the funnel, so a recycled row shows it again first.
		layout.setFunnelVisibility(View.VISIBLE);
		// Worked example with begin 100 and end 200: time 250 shows ended, and time 150 shows
		// catching. Times exactly equal to 100 or 200 match neither strict test and fall through
		// to the quantity and countdown branches. Time 40 with a num of 5 gets a countdown of 60.
		if (currentTime > freeBuy.getEndTime()) {// 已结束
			layout.setCountDownText(mContext.getString(R.string.free_catch_ended));
		} else if (currentTime < freeBuy.getEndTime() && currentTime > freeBuy.getBeginTime()) {// 进行中
			layout.setCountDownText(mContext.getString(R.string.free_catch_catching));
			layout.setFunnelVisibility(View.GONE);
		} else if (freeBuy.getNum() == 0) {
			layout.setCountDownText(mContext.getString(R.string.free_catch_over));
		} else {
			layout.setCountDown(freeBuy.getBeginTime() - currentTime);
		}
		return layout;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
}
