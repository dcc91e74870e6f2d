/*
 * A picker built on a single-choice ListView. setAdapter copies the WheelAdapter's texts, each
 * followed by the label, into an ArrayAdapter. A click on a row makes that row the current item.
 * Each click is wrapped in scrolling-started and scrolling-finished callbacks. setCurrentItem
 * checks the row, scrolls it toward the middle of mVisibleItems rows and reports real changes to
 * the changing listeners.
 */
package com.ixreria.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择滚轮: 列出 adapter 的各项, 点中的一项为当前项 (选中项高亮)
 */
public class WheelView extends ListView {

	private WheelAdapter mAdapter;
	private int mCurrentItem = 0;
	/**
	 * Used only to centre the current item when scrolling; it does not size the view.
	 */
	private int mVisibleItems = 5;
	private String mLabel;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChoiceMode(CHOICE_MODE_SINGLE);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingStarted(WheelView.this);
				}
				// Changing listeners are called from inside this, between the two scrolling
				// callbacks.
				setCurrentItem(position);
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			// The label is read here, so setLabel after setAdapter has no effect until the next
			// setAdapter.
			items.add(mLabel == null ? adapter.getItem(i) : adapter.getItem(i) + mLabel);
		}
		// Resetting to 0 here does not notify changing listeners.
		mCurrentItem = 0;
		super.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items));
		if (!items.isEmpty()) {
			setItemChecked(0, true);
		}
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** 设为当前项; 变化时通知 changing listeners */
	public void setCurrentItem(int index) {
		// Indices out of range, and calls before setAdapter, are ignored without notice.
		if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount()) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		setItemChecked(index, true);
		// Example: with 5 visible items, index 7 scrolls to row 5, which leaves 2 rows above it.
		// Indices 0 to 2 scroll to the top.
		setSelection(Math.max(0, index - mVisibleItems / 2));
		if (old != index) {
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
	}

	/** 每项后面显示的单位 */
	public void setLabel(String label) {
		mLabel = label;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}
}
