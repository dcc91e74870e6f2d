/*
 * Supplies rows for master entries, each showing a picture fetched through the shared Volley image
 * loader, an organisation name, a user nickname and a description. The list can be replaced with
 * setData, or grown and emptied in place with addData and clearData. getView caches each row's
 * views in a ViewHolder tag.
 */
package com.ixreria.marketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.marketing.bean.MasterListBean;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class MasterListAdapter extends BaseAdapter {

	private List<MasterListBean.MasterItemBean> list = new ArrayList<MasterListBean.MasterItemBean>();

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	public MasterListAdapter(Context context) {
		super();
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public void setData(List<MasterListBean.MasterItemBean> data) {
		// Keeps the caller's list, not a copy. Since addData and clearData then work on it, it
		// must allow adding and clearing, which a list from Arrays.asList does not.
		this.list = data;
	}
	public void addData(List<MasterListBean.MasterItemBean> data) {
		this.list.addAll(data);
	}
	
	public void clearData() {
		this.list.clear();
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
		// Position is used as the id, so ids shift when rows are added or cleared.
		return position;
	}

	private class ViewHolder {
		NetworkImageView mIvPic;
		TextView mTvOrgName;
		TextView mTvUserNickName;
		TextView mTvDesc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.layout_master_list_item, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.mIvPic = (NetworkImageView) convertView
					.findViewById(R.id.iv_master_org);
			viewHolder.mTvOrgName = (TextView) convertView
					.findViewById(R.id.tv_master_orgname);
			viewHolder.mTvUserNickName = (TextView) convertView
					.findViewById(R.id.tv_master_usernickname);
			viewHolder.mTvDesc = (TextView) convertView
					.findViewById(R.id.tv_master_desc);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MasterListBean.MasterItemBean item = list.get(position);
		// Each bind sets the current item's URL, so a recycled row loads this item's picture in
		// place of the previous one.
		viewHolder.mIvPic.setImageUrl(item.getPic(), VolleyTool.getInstance(
				mContext).getmImageLoader());
		viewHolder.mTvOrgName.setText(item.getOrgName());
		viewHolder.mTvUserNickName.setText(item.getUserNickname());
		viewHolder.mTvDesc.setText(item.getDescription());
		return convertView;
	}
}
