/*
 * Popup holding a grid of second-level filter items. The constructor inflates the layout, binds a
 * private adapter to the grid and makes the popup focusable and closable by outside touches.
 * Callers fill it with addSecondGridView, align it with setLayoutParams, then call show with the
 * tapped first-level view to place it just below that view.
 */
package com.ixreria.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreria.adapter.AFBaseAdapter;
import com.ixreria.bean.SearchFilterBean;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索筛选的二级分类弹窗: 点击一级分类后在筛选面板上显示其二级分类
 */
public class SearchFilterSecondView extends PopupWindow {
	private Activity mActivity;
	private GridView mGvSecond;
	private SecondAdapter mAdapter;
	private int mLeftMargin;

	public SearchFilterSecondView(Activity activity) {
		super(activity);
		mActivity = activity;
		mAdapter = new SecondAdapter();
		View view = LayoutInflater.from(activity).inflate(R.layout.view_search_filter_second, null);
		mGvSecond = (GridView) view.findViewById(R.id.gv_filter_second);
		mGvSecond.setAdapter(mAdapter);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus a background drawable lets the back key and touches outside close the
		// popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	/** 显示这一组二级分类 */
	public void addSecondGridView(List<SearchFilterBean.SecondFilterItemBean> seconds) {
		// Null is swapped for an empty list before it reaches the adapter.
		mAdapter.refreshItems(seconds == null ? new ArrayList<SearchFilterBean.SecondFilterItemBean>() : seconds);
	}

	/** 与筛选面板对齐: 面板的左边距和宽度 */
	public void setLayoutParams(int leftMargin, int width) {
		mLeftMargin = leftMargin;
		// This width replaces the MATCH_PARENT set in the constructor; the margin is used only
		// later, by show.
		setWidth(width);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mGvSecond.setOnItemClickListener(listener);
	}

	/** 显示在被点击的一级分类下方 */
	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// Coordinates are on screen against the decor view: x is the stored left margin and y is
		// the anchor's bottom. An anchor at screen y 400 with height 60 puts the popup's top at
		// 460.
		showAtLocation(mActivity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, mLeftMargin,
				location[1] + anchor.getHeight());
	}

	private class SecondAdapter extends AFBaseAdapter<SearchFilterBean.SecondFilterItemBean> {
		SecondAdapter() {
			super(mActivity);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, and the inflated item root is cast to TextView next, so the item
			// layout's root must be a TextView.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.view_search_filter_second_item, parent, false);
			}
			((TextView) convertView).setText(items.get(position).getName());
			return convertView;
		}
	}
}
