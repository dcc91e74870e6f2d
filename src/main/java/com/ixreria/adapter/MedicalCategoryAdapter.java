package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.MedicalCategoryBean.MedicalBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 医美首页的一级分类格子
 */
public class MedicalCategoryAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	private List<MedicalBean> mList = new ArrayList<MedicalBean>();

	public MedicalCategoryAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void setData(List<MedicalBean> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.view_medical_category_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textView1)).setText(mList.get(position).getName());
		return convertView;
	}
}
