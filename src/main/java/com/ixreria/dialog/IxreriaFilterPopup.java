/*
 * Popup list of filter options read from a string array resource. Tapping a row reports its
 * position and text to popupEventListener, if one is set, and dismisses the popup. setFilterId
 * marks a row as selected, and setGroupFilter replaces the rows with the filters_group array.
 */
package com.ixreria.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixreria.adapter.FilterAdapter;
import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;

/**
 * 搜索筛选
 */
public class IxreriaFilterPopup extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.sort_list)
    private ListView filterList;

    private FilterAdapter mFilterAdapter;

    public IxreriaFilterPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.ixreria_sort_layout;
    }

    @Override
    public void initView(View rootView) {
        mFilterAdapter = new FilterAdapter(mContext);
        String[] sorts = mContext.getResources().getStringArray(R.array.filters);
        mFilterAdapter.initItems(Arrays.asList(sorts));
        filterList.setAdapter(mFilterAdapter);
        filterList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filter = mFilterAdapter.getItem(position);
        if (popupEventListener != null)
            popupEventListener.onItemClick(position, filter);
        dismiss();
    }

    /**
     * Uses mFilterAdapter, so call this only after initView has created the adapter.
     */
    public void setFilterId(int filterId) {
        mFilterAdapter.setSelectPos(filterId);
    }

    /**
     * Positions reported after this call index the filters_group array, not filters.
     */
    public void setGroupFilter() {
        String[] sorts = mContext.getResources().getStringArray(R.array.filters_group);
        mFilterAdapter.refreshItems(Arrays.asList(sorts));
    }
}
