package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.MessageBean;
import com.ixreria.client.R;

import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMessageAdapter extends BaseAdapter {

	private Context mContext;
	private List<MessageBean> mData;

	public SystemMessageAdapter(Context context, List<MessageBean> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false);
		}
		MessageBean bean = mData.get(position);
		((TextView) convertView.findViewById(R.id.tv_system_message_title)).setText(bean.getUsername());
		((TextView) convertView.findViewById(R.id.tv_system_message_content)).setText(bean.getContent());
		((TextView) convertView.findViewById(R.id.tv_system_message_time)).setText(bean.getSendTime());
		return convertView;
	}
}
