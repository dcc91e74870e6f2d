/*
 * Shows Product items as SurgeryItemLayout rows with picture, name, organization, online price and
 * original price. getView builds a new SurgeryItemLayout when there is nothing to recycle,
 * otherwise reuses convertView, then sets all five fields from the product at that position.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.bean.Product;
import com.ixreria.widget.SurgeryItemLayout;

import java.util.List;

public class HospitHomePageAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<Product> mData;

	public HospitHomePageAdapter(Context context, List<Product> data) {
		mContext = context;
		mData = data;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Ids are positions, so they change when items are inserted or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SurgeryItemLayout itemLayout = null;
		if (convertView == null) {
			itemLayout = new SurgeryItemLayout(mContext);
		} else {
			// Recycled views are cast to SurgeryItemLayout, which holds as long as every row came
			// from this adapter.
			itemLayout = (SurgeryItemLayout) convertView;
		}
		Product product = mData.get(position);
		itemLayout.setHeaderImage(product.getPic());
		itemLayout.setTitle(product.getName());
		itemLayout.setDesc(product.getOrgName());
		// Both prices are the getter's value turned into a string with " 元" appended; no rounding
		// or formatting is applied.
		itemLayout.setPrice(product.getPriceOnline() + " 元");
		itemLayout.setOriginalPrice(product.getPriceOriginal() + " 元");
		return itemLayout;
	}

}
