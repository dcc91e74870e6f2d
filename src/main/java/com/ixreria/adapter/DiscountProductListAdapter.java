/*
 * Supplies the rows of a discounted-product list. getView inflates the row layout only when no
 * recycled view is given, caches its three text views in a ViewHolder stored as the view's tag,
 * and fills them from the product at that position. The backing list starts empty and setData
 * replaces it as a whole. Nothing here calls notifyDataSetChanged, so the caller must refresh the
 * list view after setData.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.DiscountProductBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/** 
 * 特惠购详情里面的产品列表
 */
public class DiscountProductListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * Starts empty, so getCount returns 0 before setData is called. setData stores the caller's
	 * reference without copying it, so later edits to that list show here. It must not be null,
	 * because getCount calls size() on it directly.
	 */
	private List<DiscountProductBean> list = new ArrayList<>();

	private class ViewHolder {
		TextView tvName;
		TextView tvPriceOriginal;
		TextView tvDiscount;// 折扣xx折
	}

	public DiscountProductListAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.layout_discount_product_item, parent, false);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.tvPriceOriginal = (TextView) convertView.findViewById(R.id.tv_product_priceoriginal);
			holder.tvDiscount = (TextView) convertView.findViewById(R.id.tv_product_discount);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DiscountProductBean bean = list.get(position);
		holder.tvName.setText(bean.getProductName());
		holder.tvPriceOriginal.setText(Double.toString(bean.getPriceOriginal()));
		// The discount is turned into text with Double.toString and passed as the argument of a
		// format string resource, so 8.5 is inserted as "8.5".
		holder.tvDiscount.setText(mContext.getString(R.string.product_discount_about, Double.toString(bean.getDiscount())));
		
		return convertView;
	}

	public void setData(List<DiscountProductBean> list) {
		this.list = list;
	}
}
