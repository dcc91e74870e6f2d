/*
 * Grid adapter that shows each first-level medical category's name; setData replaces the list
 * through initItems.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.MedicalCategoryBean.MedicalBean;
import com.ixreria.client.R;

import java.util.List;

/**
 * 医美首页的一级分类格子
 */
public class MedicalCategoryAdapter extends AFBaseAdapter<MedicalBean> {

	public MedicalCategoryAdapter(Context context) {
		super(context);
	}

	public void setData(List<MedicalBean> list) {
		initItems(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept, so textView1 is looked up again on every bind.
			convertView = inflater.inflate(R.layout.view_medical_category_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textView1)).setText(items.get(position).getName());
		return convertView;
	}
}
