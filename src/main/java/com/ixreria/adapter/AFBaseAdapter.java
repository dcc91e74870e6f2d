/*
 * Keeps a generic item list for list adapters and leaves getView to subclasses. The list starts
 * empty. initItems and refreshItems adopt the caller's list object itself, while appendItem adds
 * to the current list. Only appendItem and refreshItems call notifyDataSetChanged.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AFBaseAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected List<T> items;
    protected Context mContext;

    public AFBaseAdapter(final Context context) {
	super();
	this.mContext = context;
	this.inflater = LayoutInflater.from(mContext);
	this.items = new ArrayList<T>();
    }

    public void appendItem(List<T> items) {
	this.items.addAll(items);
	notifyDataSetChanged();
    }


    /**
     * Swaps in a new list without notifying, so an attached list view keeps its old rows until
     * something calls notify later.
     */
    public void clearItems() {
	this.items = new ArrayList<T>();
    }

    @Override
    public int getCount() {
	// A list set to null through initItems or refreshItems counts as 0 rows, but getItem would
	// then throw.
	return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(final int position) {
	return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
	return 0;
    }
    
    public List<T> getItems() {
	return items;
    }

    public void initItems(List<T> items) {
	this.items = items;
    }

    public void refreshItems(List<T> items) {
	this.items = items;
	notifyDataSetChanged();
    }

}
