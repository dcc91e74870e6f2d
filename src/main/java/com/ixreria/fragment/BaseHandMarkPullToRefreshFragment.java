/*
 * Base for paged pull-to-refresh lists: a subclass supplies the refresh view, adapter, URL and
 * response Type, and this class builds each request from currentPage and pageSize, sends it, and
 * passes the parsed page to dealWithSuccessData. Pull-down resets paging to page 1 and marks the
 * next success to clear mData; pull-up asks for the next page until the last page is reached. The
 * gesture callbacks, loadData and mProcessor share mCurPage, isEnd, isRefresh, isPullUpDown and
 * mIsLoading, and an optional ExceptionView shows loading, empty, failed or content states.
 */
package com.ixreria.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.ExceptionView;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 抽取ListView/GridView共有的属性,方当做基类调用
 */
public abstract class BaseHandMarkPullToRefreshFragment<ADAPTER_DATA, RETURN_DATA extends AMBaseListviewDto<ADAPTER_DATA>> extends BaseV4Fragment {
    private static final String TAG = "BasePullToRefreshActivity";
    protected static final String PAGESIZE = "PAGESIZE";
    protected static final String CURPAGE = "CURPAGE";
    protected static final String ARRAYLIST = "ARRAYLIST";
    public PullToRefreshAdapterViewBase mLv;
    protected Map<String, String> mParams;
    protected BaseAdapter mAdapter;
    protected ArrayList<ADAPTER_DATA> mData;
    ExceptionView exView;
    /**
     * Sent as pageSize on every request; mCurPage starts at 1 and advances by one after each
     * successful response.
     */
    private int mPageSize=10;
    private int mCurPage = 1;
    /**
     * Set from the page info of the latest successful page; once true, pull-up only ends the
     * gesture and shows a toast.
     */
    private boolean isEnd = false;
    /**
     * Set by clearDataSet so the next successful response empties mData before the new page is
     * appended.
     */
    private boolean isRefresh = false;
    /**
     * True while a load was started by a pull gesture, which keeps loadData from showing the
     * LOADING state; cleared when the response arrives or the last-page toast ends the gesture.
     */
    private boolean isPullUpDown = false;
    /**
     * Blocks overlapping requests: loadData refuses to start while it is true, and only
     * onPostProcess of mProcessor clears it.
     */
    private boolean mIsLoading = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        AMLog.e(TAG, "savedInstanceState==null");
        initData();
    }

    /**
     * Order matters: mData and the adapter must exist before the refresh view receives the
     * adapter, and the refresh view must exist before it is registered with exView.
     */
    private void initData() {
        mData = new ArrayList<ADAPTER_DATA>();
        mLv = initRefreshView();
        mLv .setMode(getPullMode());
        mAdapter = initAdapter();
        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullUpDown = true;
                clearDataSet();
                loadData(mParams);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AMLog.e(TAG,"onLoadMore()");
                isPullUpDown = true;
                if (!isEnd) {
                    loadData(mParams);
                } else {
                    // Past the last page no request is sent, so the gesture has to be completed
                    // here by hand.
                    mLv.onRefreshComplete();
                    isPullUpDown = false;
                    Toast.makeText(ClientApplication.app.getApplicationContext(),"已经到最后一页了",Toast.LENGTH_SHORT).show();
                }


            }


        });
        // The exception view is optional, so every later use checks it for null; its retry action
        // reloads with the last stored parameters.
        exView = (ExceptionView) rootView.findViewById(R.id.ex_view);
        if (exView != null) {
            exView.addViewToList(mLv);
            exView.setClickAction(new ExceptionView.ClickAction() {
                @Override
                public void doLoadFailedAction(View v) {
                    loadData(mParams);
                }
            });
        }


    }



    /**
     * Only marks state; the existing rows stay visible until the next successful response clears
     * them.
     */
    protected void clearDataSet() {
        mCurPage = 1;
        isRefresh = true;
    }

    protected boolean shouldLoadDataAutomatically() {
        return true;
    }

    @Override
    public void initView() {

    }


    protected abstract void dealWithSuccessData(PageData<ADAPTER_DATA> data);

    public PullToRefreshBase.Mode getPullMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    /**
     * @return listview
     */
    protected abstract PullToRefreshAdapterViewBase initRefreshView();

    /**
     * 初始化放在listview中的数据以及显示listview的Adapter
     * mData 包含所有需要显示的数据（包括服务器返回数据）的list,ListView Adapter提供数据的接口
     *
     * @return
     */
    protected abstract BaseAdapter initAdapter();

    /**
     * @return 返回请求网络的url
     */
    protected abstract String initUrl();
    public abstract Type getType();
    /**
     * Example: with mCurPage 3 the request carries currentPage=3 and pageSize=10 plus the entries
     * of params; params are put after the paging keys, so a caller key with the same name wins.
     */
    protected void loadData(Map<String, String> params) {
        if(mIsLoading) {
            AMToast.show(ClientApplication.app.getApplicationContext(), "正在加载，请稍后...", Toast.LENGTH_SHORT);
            return;
        }
        mIsLoading = true;
        Map<String,String> maps = new HashMap<String, String>();
        maps.put("currentPage", ""+mCurPage);
        maps.put("pageSize",""+mPageSize);
        // A non-null map is remembered as mParams for later pulls and retries; with null, only the
        // paging keys are sent.
        if(params !=null){
            mParams = params;
            maps.putAll(mParams);
        }
        String url = AMUrl.appendParams(getActivity(),initUrl(),maps);
        //网络错误处理请求
        addRequest(AMHttpRequest.withErrorCodeProcessor(getActivity(), url, getType()
                , mProcessor, getTag()));

        // Loads started by a gesture already show the pull indicator, so LOADING appears only for
        // other loads, such as the retry action.
        if (!isPullUpDown && exView!=null){
            // 3: 加载中
            exView.showExceptionView(ExceptionView.LOADING);
        }

    }

    /**
     * Runs for each response of the request made in loadData; it ends the pull gesture first and
     * clears mIsLoading last, whatever the outcome.
     */
    private AMNetworkProcessor<RETURN_DATA> mProcessor = new AMNetworkProcessor<RETURN_DATA>() {

        @Override
        public void onPostProcess(RETURN_DATA result) {
            mLv.onRefreshComplete();
            isPullUpDown = false;
            if (result != null) {
                if (result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    // The page counter advances on any success code, even when the page data is
                    // null.
                    mCurPage++;
                    PageData<ADAPTER_DATA> data = result.getData();
                    AMLog.e(TAG, "current Thread:"+Thread.currentThread()+"  data size:"+mData.size()
                            +"  :  is refresh:"+isRefresh+"   mCurePage:"+mCurPage);
                    if(data!=null){
                        if(isRefresh){
                            mData.clear();
                            isRefresh = false;
                        }
                        dealWithSuccessData(data);
                        // Example: page info with currentPage 2 and totalPage 2 gives isEnd true,
                        // so the next pull-up only shows the last-page toast; 1 of 2 gives false.
                        isEnd = data.getPageinfo().getCurrentPage() >= data.getPageinfo().getTotalPage();
                        AMLog.e(TAG,"is last page:"+ isEnd);
                        if (exView!=null){
                            // An empty list disables pulling, which leaves the retry action of the
                            // exception view as the way to reload; a non-empty list restores the
                            // subclass's pull mode.
                            if (mData!=null && mData.size()!=0){
                                // 0: 隐藏异常视图
                                exView.showExceptionView(ExceptionView.CONTENT);
                                mLv.setMode(getPullMode());
                            } else {
                                // 1: 无数据
                                exView.showExceptionView(ExceptionView.NO_DATA);
                                mLv.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }

                    }


                } else{
                    // getString needs the fragment to be attached to an activity, so the toast is
                    // skipped once it is detached.
                    if (isAdded()) {
                        AMToast.show(ClientApplication.app.getApplicationContext(), getString(R.string.network_fail), Toast.LENGTH_SHORT);
                    }

                    if (exView!=null){
                        // 2: 加载失败
                        exView.showExceptionView(ExceptionView.LOAD_FAILED);
                        mLv.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                }

            } else {
                // A null result is handled the same way as a failure code.
                if (isAdded()) {
                    AMToast.show(ClientApplication.app.getApplicationContext(), getString(R.string.network_fail), Toast.LENGTH_SHORT);
                }

                if (exView!=null){
                    // 2: 加载失败
                    exView.showExceptionView(ExceptionView.LOAD_FAILED);
                    mLv.setMode(PullToRefreshBase.Mode.DISABLED);
                }

            }
            mIsLoading = false;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AMLog.e(TAG, "destroy------------>>> " + BaseHandMarkPullToRefreshFragment.class.getSimpleName());
    }


    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }


}
