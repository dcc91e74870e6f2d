/*
 * Popup list of sort options from the search_sort_v2_classification string array. A tap reports
 * the row's position and text to popupEventListener, if one is set, and dismisses the popup.
 */
package com.ixreria.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixreria.adapter.SortAdapter;
import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;

/**
 * 搜索排列类型
 */
public class IxreriaSortPopup extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.sort_list)
    private ListView sortList;

    private SortAdapter mSortAdapter;

    public IxreriaSortPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.ixreria_sort_layout;
    }

    @Override
    public void initView(View rootView) {
        mSortAdapter = new SortAdapter(mContext);
        String[] sorts = mContext.getResources().getStringArray(R.array.search_sort_v2_classification);
        mSortAdapter.initItems(Arrays.asList(sorts));
        sortList.setAdapter(mSortAdapter);
        sortList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reported position indexes the string array loaded in initView.
        String sort = mSortAdapter.getItem(position);
        if (popupEventListener != null)
            popupEventListener.onItemClick(position, sort);
        dismiss();
    }

    /**
     * Marks pos as selected in the adapter; mSortAdapter exists only after initView, so call this
     * after it.
     */
    public void setSelectPos(int pos){
        mSortAdapter.setSelectPos(pos);
    }
}
