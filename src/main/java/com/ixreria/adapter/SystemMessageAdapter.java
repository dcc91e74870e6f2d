/*
 * Lists system messages, with each row showing the username as the title, then the content and the
 * send time.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.MessageBean;
import com.ixreria.client.R;

import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMessageAdapter extends AFBaseAdapter<MessageBean> {

	public SystemMessageAdapter(Context context, List<MessageBean> data) {
		super(context);
		initItems(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept, so the three TextViews are looked up on every bind, including
			// recycled rows.
			convertView = inflater.inflate(R.layout.item_system_message, parent, false);
		}
		MessageBean bean = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_system_message_title)).setText(bean.getUsername());
		((TextView) convertView.findViewById(R.id.tv_system_message_content)).setText(bean.getContent());
		((TextView) convertView.findViewById(R.id.tv_system_message_time)).setText(bean.getSendTime());
		return convertView;
	}
}
