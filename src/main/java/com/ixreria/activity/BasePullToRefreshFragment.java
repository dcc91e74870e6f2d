/*
 * Runs a paged list inside a fragment. initData asks the subclass for its list view and adapter,
 * then wires the pull-to-refresh and load-more callbacks. Each load sends currentPage and
 * pageSize, plus any extra parameters, to the subclass URL through the hosting BaseActivity. The
 * shared response handler clears the list when a refresh is pending, hands the page to
 * dealWithSuccessData, advances the page counter and decides from the page info whether more pages
 * exist. mIsLoading allows one request at a time: loadData sets it, and it is cleared at the end
 * of the response handler.
 */
package com.ixreria.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class BasePullToRefreshFragment<ADAPTER_DATA, RETURN_DATA extends AMBaseListviewDto<ADAPTER_DATA>> extends Fragment {

    /**
     * Created before initAdapter runs, so a subclass adapter can be built over this same list. The
     * response handler clears it on refresh, and dealWithSuccessData adds to it.
     */
    protected List<ADAPTER_DATA> mData;
    protected BaseAdapter mAdapter;
    protected ptrListView mLv;
    private int mPageSize = 10;
    private int mCurPage = 1;
    private boolean isEnd = false;
    /**
     * Set by clearDataSet and cleared only when the next page with data arrives, so the old rows
     * are cleared just before the new ones are added.
     */
    private boolean isRefresh = false;
    private boolean mIsLoading = false;

    /**
     * Last non-null extra parameters passed to loadData. Refresh and load-more reuse them, and
     * loadData(null) keeps the previous set.
     */
    private Map<String, String> mParams;

    private static final String TAG = "BasePullToRefreshActivity";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list is wired before the view is returned. The list view itself comes from
        // initListView, and the returned view is Fragment's default.
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化方法，用户无需调用
     */
    public void initData() {
        mData = new ArrayList<>();
        mLv = initListView();
        mLv.setPullLoadEnable(initPullLoadEnable());
        mAdapter = initAdapter();
        mLv.setAdapter(mAdapter);

        mLv.setXListViewListener(new ptrListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // During a running load a refresh skips clearDataSet, and loadData then only shows
                // the busy toast, so that refresh is dropped.
                if (!mIsLoading) {
                    clearDataSet();
                }
                loadData(mParams);
            }

            @Override
            public void onLoadMore() {
                AMLog.e(TAG, "onLoadMore()");

                // Once isEnd is set, load-more sends nothing and only stops both indicators.
                if (!isEnd) {
                    loadData(mParams);
                } else {
                    mLv.stopLoadMore();
                    mLv.stopRefresh();
                    Toast.makeText(getActivity(), "已经到最后一页了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 是否需要上拉加载功能,子类可以覆盖以实现定制
     *
     * @return true:使用上拉加载功能，默认true;false:不使用上拉加载功能
     */
    protected boolean initPullLoadEnable() {
        return true;
    }

    /**
     * 是否初始化后自动加载数据；子类可以覆盖以实现定制功能
     *
     * @return 默认true
     */
    protected boolean sholdLoadDataAutomatically() {
        return true;
    }

    /**
     * 加载数据；子类可以覆盖以实现定制功能
     */
    protected void loadData(Map<String, String> extraParams) {
        // Only one request may be in flight; the response handler clears mIsLoading on every
        // branch it takes.
        if (mIsLoading) {
            AMToast.show(getActivity(), "正在加载，请稍后...", Toast.LENGTH_SHORT);
            return;
        }

        mIsLoading = true;
        Map<String, String> params = new HashMap<String, String>();
        // Sends the current page; the counter advances only when that page arrives. For example, a
        // successful first load sends currentPage=1 and leaves mCurPage at 2.
        params.put("currentPage", "" + mCurPage);
        params.put("pageSize", "" + mPageSize);

        // putAll runs after the paging keys, so extra parameters with the same names replace
        // currentPage or pageSize.
        if (extraParams != null) {
            this.mParams = extraParams;
            params.putAll(extraParams);
        }

        String url = AMUrl.appendParams(getActivity(), initUrl(), params);
         // getActivity() is cast to BaseActivity, so the host activity must be one.
         AMHttpRequest request = AMHttpRequest
         .withErrorCodeProcessor(getActivity(), url, getType(), mProcessor, getTag());
        ((BaseActivity) getActivity()).addRequest(request);
    }

    protected void clearDataSet() {
        // Only marks the reset; the old rows stay visible until the first page of the reload
        // arrives.
        mCurPage = 1;
        isRefresh = true;
    }

    private AMNetworkProcessor<RETURN_DATA> mProcessor = new AMNetworkProcessor<RETURN_DATA>() {

        @Override
        public void onPostProcess(RETURN_DATA result) {
            // Both indicators stop on every response, before the outcome is checked.
            mLv.stopRefresh();
            mLv.stopLoadMore();
            if (result != null) {
                // 返回码
                String code = result.getCode();
                if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
                    PageData<ADAPTER_DATA> data = result.getData();
                    AMLog.e(TAG, "current Thread:" + Thread.currentThread() + "  data size:" + mData.size() + "  :  is refresh:" + isRefresh + "   mCurePage:" + mCurPage);
                    if (data != null) {
                        if (isRefresh) {
                            mData.clear();
                            isRefresh = false;
                        }

                        dealWithSuccessData(result);
                        mCurPage++;
                        // For example, page info reporting page 3 of 3 sets isEnd, and later
                        // load-more gestures then send nothing.
                        isEnd = (data.getPageinfo().getCurrentPage() >= data.getPageinfo().getTotalPage());
                        AMLog.e(TAG, "is last page:" + isEnd);
                    }
                } else {
                    // 返回错误信息
                    String msg = result.getMsg();
                    // When the server message is empty, the generic network-failure text is shown.
                    // On any failure the page counter and a pending refresh stay as they were, so
                    // the next load retries the same page.
                    if (!TextUtils.isEmpty(msg)) {
                        AMToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
                    } else {
                        AMToast.show(getActivity(), getString(R.string.network_fail), Toast.LENGTH_SHORT);
                    }
                }
            } else {
                AMToast.show(getActivity(), getString(R.string.network_fail), Toast.LENGTH_SHORT);
            }

            mIsLoading = false;
        }
    };

    /**
     * 获取ListView组件
     *
     * @return
     */
    protected abstract ptrListView initListView();

    /**
     * 初始化ListView Adapter
     *
     * @return
     */
    protected abstract BaseAdapter initAdapter();

    /**
     * 获取数据请求的url
     *
     * @return
     */
    protected abstract String initUrl();

    /**
     * 解析json时的type
     *
     * @return
     */
    public abstract Type getType();


    /**
     * 成功拿到数据包后的处理，由子类实现
     *
     * @param result
     */
    protected abstract void dealWithSuccessData(RETURN_DATA result);

}
