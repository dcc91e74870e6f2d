/*
 * Shared base for the loan-status tabs: it plugs a PullToRefreshListView and a LoanAdapter of
 * LoanBean rows into the paged-list base, and a tapped row opens LoanDetailActivity. Subclasses
 * give the tab title and fill the rows through refreshAdapter, and pulling is switched off right
 * after setup.
 */
package com.ixreria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixreria.activity.purse.LoanDetailActivity;
import com.ixreria.adapter.LoanAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.PageData;
import com.ixreria.bean.v2.LoanBean;
import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的——>分期资料(sub page)的Base Fragment
 */
public abstract class BaseLoanFragment extends BaseHandMarkPullToRefreshFragment<LoanBean, AMBaseListviewDto<LoanBean>>
        implements AdapterView.OnItemClickListener{

    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvCommodity;


    public BaseLoanFragment() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // super.initData reads mLvCommodity through initRefreshView, so initView must already have
        // assigned it; the mode set afterwards overrides the one the base set from getPullMode.
        super.initData(savedInstanceState);
        mLvCommodity.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第0项是下拉刷新的header
        if (position == 0) {
            return;
        }
        // The header shifts rows by one: position 3 maps to adapter item 2.
        LoanBean loanBean = (LoanBean) mAdapter.getItem(position - 1);
        Intent intent = new Intent(mActivity, LoanDetailActivity.class);
        intent.putExtra("loanBean", loanBean);
        startActivity(intent);


    }

    @Override
    public Type getType() {
        return null;
    }

    @Override
    protected void dealWithSuccessData(PageData<LoanBean> data) {
        List<LoanBean> items = data.getItems();
        // Appends to the rows already in mData; a null or empty page leaves the list and adapter
        // as they are.
        if (items != null && items.size() > 0) {
            mData.addAll(items);
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvCommodity;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new LoanAdapter(mActivity);
    }

    @Override
    protected String initUrl() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        mLvCommodity = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list);
        mLvCommodity.setOnItemClickListener(this);
        mData = new ArrayList<LoanBean>();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.base_loan_layout;
    }

    public abstract String getFragmentTitle();
    public abstract void refreshAdapter(List<LoanBean> beans);
}
