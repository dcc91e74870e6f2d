/*
 * Abstract paged list fragment built on a pull-to-refresh view. initData creates the data list,
 * refresh view and adapter, and wires the pulls: pull-down resets to page one and reloads, pull-up
 * loads the next page until the last one. loadData builds the URL with currentPage and pageSize
 * and hands the request to the hosting activity. mProcessor handles the reply: it ends the pull
 * animation, advances the page, clears old rows on a refresh, and passes the result to
 * dealWithSuccessData, which fills mData. The list and paging survive through the saved-state
 * bundle.
 */
package com.ixreria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @title 基础fragment
 * @describe 基础fragment
 */

public abstract class BaseHandMarkPullToRefreshFragment<ADAPTER_DATA extends Parcelable, RETURN_DATA extends AMBaseListviewDto<ADAPTER_DATA>> extends Fragment {

    private static final String TAG = "BasePullToRefreshActivity";

    /**
     * listview
     */
    public PullToRefreshAdapterViewBase mLv;

    /**
     * adapter
     */
    protected BaseAdapter mAdapter;

    /**
     * 数据
     */
    protected ArrayList<ADAPTER_DATA> mData;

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
     * True from the start of a request until mProcessor finishes with it; while it is set,
     * loadData sends nothing.
     */
    private boolean mIsLoading = false;

    /**
     * 请求参数
     */
    protected Map<String, String> mParams;

    /**
     * 界面属性ArrayList的键值
     */
    protected static final String ARRAYLIST = "ARRAYLIST";

    /**
     * 界面属性PAGESIZE的键值
     */
    protected static final String PAGESIZE = "PAGESIZE";

    /**
     * 界面属性CURPAGE的键值
     */
    protected static final String CURPAGE = "CURPAGE";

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
     * 初始化刷新view
     * 
     * @return
     */
    protected abstract PullToRefreshAdapterViewBase initRefreshView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Restore path: initData builds a fresh empty list, the saved rows are appended, and
        // paging resumes; e.g. saved page 3 means the next pull-up asks for currentPage=3.
        if (savedInstanceState != null) {
            AMLog.e(TAG, "savedInstanceState!=null");
            ArrayList<ADAPTER_DATA> savedData = savedInstanceState.getParcelableArrayList(ARRAYLIST);
            mCurPage = savedInstanceState.getInt(CURPAGE);
            mPageSize = savedInstanceState.getInt(PAGESIZE);
            initData();
            mData.addAll(savedData);
            mAdapter.notifyDataSetChanged();
        } else {
            AMLog.e(TAG, "savedInstanceState==null");
            initData();
            // A fresh start only puts the view into its refreshing state, 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLv.setRefreshing(true);
                }
            }, 200);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * isEnd and mParams are not saved, so after a restore isEnd is false and mParams is null until
     * a loadData call supplies parameters.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(ARRAYLIST, mData);
        outState.putInt(PAGESIZE, mPageSize);
        outState.putInt(CURPAGE, mCurPage);
    }

    public void initData() {

        // The list is built first so it already exists when initAdapter and the later callbacks
        // run.
        mData = new ArrayList<ADAPTER_DATA>();

        mLv = initRefreshView();

        mLv.setMode(getPullMode());

        mAdapter = initAdapter();

        mLv.setAdapter(mAdapter);

        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // clearDataSet only rewinds the page and flags a refresh, so the old rows stay
                // visible until a successful reply clears them.
                clearDataSet();
                loadData(mParams);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AMLog.e(TAG, "onLoadMore()");
                // At the last page nothing is requested; the pull is closed 500 ms later and a
                // toast tells the user.
                if (!isEnd) {
                    loadData(mParams);
                } else {
                    mLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLv.onRefreshComplete();
                        }
                    }, 500);
                    Toast.makeText(ClientApplication.app.getApplicationContext(), "已经到最后一页了", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * 是否自动加载数据，默认是, 子类可以不实现
     * 
     * @return
     */
    protected boolean shouldLoadDataAutomatically() {
        return true;
    }

    /**
     * 加载数据
     */
    protected void loadData(Map<String, String> extraParams) {
        // A call made while loading only shows a toast, and its parameters are dropped.
        if (mIsLoading) {
            AMToast.show(ClientApplication.app.getApplicationContext(), "正在加载，请稍后...", Toast.LENGTH_SHORT);
        } else {
            mIsLoading = true;
            // With mCurPage 2 and mPageSize 10 this gives currentPage=2 and pageSize=10; extra
            // params are put in afterwards, so the same keys override these, and non-null extras
            // are kept in mParams for later pulls.
            Map<String, String> params = new HashMap<String, String>();
            params.put("currentPage", "" + mCurPage);
            params.put("pageSize", "" + mPageSize);
            if (extraParams != null) {
                mParams = extraParams;
                params.putAll(extraParams);
            }
            String url = AMUrl.appendParams(getActivity(), initUrl(), params);
            AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(
                    getActivity(), url, getType(), mProcessor, getTag());
            ((BaseActivity) getActivity()).addRequest(request);
        }
    }

    public abstract Type getType();

    private AMNetworkProcessor<RETURN_DATA> mProcessor = new AMNetworkProcessor<RETURN_DATA>() {

        @Override
        public void onPostProcess(RETURN_DATA result) {
            // 无论网络请求成功还是失败都要停止下拉刷新和加载更多
            mLv.onRefreshComplete();
            // Code "0" is success; the page advances even if getData returns null.
            if (result != null) {
                if (result.getCode().equals("0")) {
                    mCurPage++;
                    PageData data = result.getData();
                    AMLog.e(TAG, "current Thread:" + Thread.currentThread() + "  data size:" + mData.size() + "  :  is refresh:" + isRefresh
                            + "   mCurePage:" + mCurPage);
                    if (data != null) {
                        // Old rows are cleared only here, just before new ones arrive, so a failed
                        // refresh keeps the previous list.
                        if (isRefresh) {
                            mData.clear();
                            isRefresh = false;
                        }
                        dealWithSuccessData(result);
                        // e.g. currentPage 3 with totalPage 3 sets isEnd, which stops further
                        // pull-up requests.
                        isEnd = data.getPageinfo().getCurrentPage() >= data.getPageinfo().getTotalPage();
                        AMLog.e(TAG, "is last page:" + isEnd);
                    }
                } else {
                    // getString needs the fragment attached, hence the isAdded check before the
                    // failure toast.
                    if (isAdded())
                        AMToast.show(ClientApplication.app.getApplicationContext(), getString(R.string.network_fail),
                                Toast.LENGTH_SHORT);
                }
            } else {
                if (isAdded())
                    AMToast.show(ClientApplication.app.getApplicationContext(), getString(R.string.network_fail),
                            Toast.LENGTH_SHORT);
            }
            // Reset on every outcome, so a failure does not block the next load.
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
     * Also used by pull-down; the actual clearing waits for the reply.
     */
    protected void clearDataSet() {
        mCurPage = 1;
        isRefresh = true;
    }

    /**
     * 设置刷新模式
     * 
     * @return
     */
    public PullToRefreshBase.Mode getPullMode() {
        // BOTH allows pull-down and pull-up; subclasses override this to limit the view to one
        // direction.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AMLog.e(TAG, "destroy------------>>> " + BaseHandMarkPullToRefreshFragment.class.getSimpleName());
    }

}
