/*
 * Supplies rows for shop-show entries, each showing the organisation's head picture through the
 * shared Volley image loader, a title, the organisation name and a description. The backing list
 * starts as an empty ArrayList. It can be replaced with setData, or grown and emptied in place
 * with addData and clearData. getView caches each row's views in a ViewHolder tag.
 */
package com.ixreria.marketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.marketing.bean.ShopShowListBean;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopShowListAdapter extends BaseAdapter {

	private List<ShopShowListBean.ShopShowBean> list = new ArrayList<ShopShowListBean.ShopShowBean>();

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	public ShopShowListAdapter(Context context) {
		super();
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void setData(List<ShopShowListBean.ShopShowBean> data) {
		// Keeps the caller's list, not a copy, so later addData and clearData calls change that
		// list directly.
		this.list = data;
	}

	public void addData(List<ShopShowListBean.ShopShowBean> data) {
		// Appends after the current rows, so a second page follows the first and getCount grows by
		// the added size.
		this.list.addAll(data);
	}

	public void clearData() {
		list.clear();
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

	private class ViewHolder {
		NetworkImageView ivPic;
		TextView tvTitle;
		TextView tvOrgName;
		TextView tvDesc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.layout_shop_show_list_item, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.ivPic = (NetworkImageView) convertView
					.findViewById(R.id.iv_shop_pic);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_shop_title);
			viewHolder.tvOrgName = (TextView) convertView
					.findViewById(R.id.tv_shop_orgName);
			viewHolder.tvDesc = (TextView) convertView
					.findViewById(R.id.tv_shop_desc);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ShopShowListBean.ShopShowBean item = list.get(position);
		// Each bind sets this item's URL, so a recycled row loads the new head picture in place of
		// the old one.
		viewHolder.ivPic.setImageUrl(item.getOrgIdHeadPicS(), VolleyTool
				.getInstance(mContext).getmImageLoader());
		viewHolder.tvTitle.setText(item.getTitle());
		viewHolder.tvOrgName.setText(item.getOrgName());
		viewHolder.tvDesc.setText(item.getDescription());
		return convertView;
	}
}
