/*
 * Same paging scheme as the fragment, here on a ptrListView inside a BaseActivity subclass.
 * initData builds the list, view and adapter and installs a listener: refresh rewinds to page one,
 * load-more asks for the next page until the last. loadData builds the URL and passes the request
 * to addRequest. mProcessor stops both indicators and compares the code with
 * AMConstant.AMResponseType.SUCCESS. It then advances the page, clears the old rows on a refresh
 * and calls dealWithSuccessData.
 */
package com.ixreria.activity;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.bean.PageData;
import com.ixreria.client.R;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.utils.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @title 基础activity
 * @describe 基础activity
 */

public abstract class BasePullToRefreshActivity<ADAPTER_DATA, RETURN_DATA extends AMBaseListviewDto<ADAPTER_DATA>> extends BaseActivity {

    private static final String TAG = "BasePullToRefreshActivity";

    /**
     * listview
     */
    protected ptrListView mLv;

    /**
     * 数据
     */
    protected List<ADAPTER_DATA> mData;

    /**
     * adapter
     */
    protected BaseAdapter mAdapter;

    /**
     * 每一页加载数据的个数
     */
    private int mPageSize = 10;

    /**
     * 当前页
     */
    private int mCurPage = 1;

    /**
     * 是否最后一页
     */
    private boolean isEnd = false;

    /**
     * 是否刷新
     */
    private boolean isRefresh = false;

    /**
     * Guards loadData: set when a request is sent, cleared when mProcessor finishes.
     */
    private boolean mIsLoading = false;

    /**
     * 请求参数
     */
    private Map<String, String> mParams;

    /**
     * 根据url获取数据
     * 
     * @return
     */
    protected abstract String initUrl();

    /**
     * 初始化adapter
     * 
     * @return
     */
    protected abstract BaseAdapter initAdapter();

    /**
     * 初始化listview
     * 
     * @return
     */
    protected abstract ptrListView initListView();

    @Override
    public void initData() {
        // The list is created before initAdapter so it exists for the adapter and callbacks.
        mData = new ArrayList<ADAPTER_DATA>();

        mLv = initListView();

        // The initPullLoadEnable result decides whether pull-up loading is offered at all.
        mLv.setPullLoadEnable(initPullLoadEnable());

        mAdapter = initAdapter();

        mLv.setAdapter(mAdapter);

        mLv.setXListViewListener(new ptrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // While a load is running the page state is left alone; the loadData call that
                // follows then only shows a toast.
                if (!mIsLoading) {
                    clearDataSet();
                }
                loadData(mParams);
            }

            @Override
            public void onLoadMore() {
                AMLog.e(TAG, "onLoadMore()");
                if (!isEnd) {
                    loadData(mParams);
                } else {
                    // At the last page both indicators are stopped at once and no request is made.
                    mLv.stopLoadMore();
                    mLv.stopRefresh();
                    Toast.makeText(BasePullToRefreshActivity.this, "已经到最后一页了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 能不能上拉加载，默认是
     * 
     * @return
     */
    protected boolean initPullLoadEnable() {
        return true;
    }

    /**
     * 是否自动加载数据，默认是
     * 
     * @return
     */
    protected boolean sholdLoadDataAutomatically() {
        return true;
    }

    /**
     * 加载数据
     */
    protected void loadData(Map<String, String> extraParams) {
        // A second call during a load only shows a toast and drops its parameters.
        if (mIsLoading) {
            AMToast.show(this, "正在加载，请稍后...", Toast.LENGTH_SHORT);
        } else {
            mIsLoading = true;
            // With mCurPage 3 this sends currentPage=3 and pageSize=10; extras go in after and
            // override matching keys, and non-null extras are stored in mParams.
            Map<String, String> params = new HashMap<String, String>();
            params.put("currentPage", "" + mCurPage);
            params.put("pageSize", "" + mPageSize);
            if (extraParams != null) {
                mParams = extraParams;
                params.putAll(extraParams);
            }
            String url = AMUrl.appendParams(this, initUrl(), params);
            AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(
                    this, url, getType(), mProcessor, getTag());
            addRequest(request);
        }
    }

    /**
     * 返回类型
     * 
     * @return 返回Type对象
     */
    public abstract Type getType();

    private AMNetworkProcessor<RETURN_DATA> mProcessor = new AMNetworkProcessor<RETURN_DATA>() {

        @Override
        public void onPostProcess(RETURN_DATA result) {
            // 无论网络请求成功还是失败都要停止下拉刷新和加载更多

            mLv.stopRefresh();
            // Both are stopped because the same processor serves refresh and load-more.
            mLv.stopLoadMore();
            if (result != null) {
                // The page advances on success even when getData is null.
                if (result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    mCurPage++;
                    PageData data = result.getData();
                    AMLog.e(TAG, "current Thread:" + Thread.currentThread()
                            + "  data size:" + mData.size() + "  :  is refresh:"
                            + isRefresh + "   mCurePage:" + mCurPage);
                    if (data != null) {
                        // Old rows are cleared only when new data arrives, so a failed refresh
                        // keeps the list.
                        if (isRefresh) {
                            mData.clear();
                            isRefresh = false;
                        }
                        dealWithSuccessData(result);
                        // e.g. currentPage 2 of totalPage 2 sets isEnd, so load-more stops
                        // requesting.
                        isEnd = data.getPageinfo().getCurrentPage() >= data.getPageinfo().getTotalPage();
                        AMLog.e(TAG, "is last page:" + isEnd);
                    }
                } else {
                    AMToast.show(BasePullToRefreshActivity.this,
                            getString(R.string.network_fail),
                            Toast.LENGTH_SHORT);
                }
            } else {
                AMToast.show(BasePullToRefreshActivity.this,
                        getString(R.string.network_fail), Toast.LENGTH_SHORT);
            }
            // Cleared on every outcome so later pulls can load again.
            mIsLoading = false;
        }
    };

    /**
     * 处理成功数据
     * 
     * @param result
     *            服务器返回数据
     */
    protected abstract void dealWithSuccessData(RETURN_DATA result);

    /**
     * Only rewinds paging and flags a refresh; the rows are cleared in mProcessor.
     */
    protected void clearDataSet() {
        mCurPage = 1;
        isRefresh = true;
    }
}
