/*
 * Shows a paged, pull-to-refresh list of upcoming free-catch items, and a tapped item opens a
 * detail screen by its id. initData connects the list to a FreeCatchAdapter, makes this fragment
 * its refresh and click listener, sends the first page request and starts a one-second clock.
 * getListData builds the request from currentPage. Its callback stores the server time, page info
 * and item array, then calls refreshData, which merges them into the adapter according to action.
 * The clock advances mCurrentTime locally between responses so the adapter sees a ticking time,
 * and each successful response resets it to the server's value.
 */
package com.ixreria.marketing.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixreria.account.PageInfoDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.marketing.activity.FreeCatchDetailActivity;
import com.ixreria.marketing.adapter.FreeCatchAdapter;
import com.ixreria.marketing.bean.FreeCatchBean;
import com.ixreria.marketing.bean.FreeCatchItemBean;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FreeCatchFutureFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener {

    private ptrListView mLvFreeCatch;
    private FreeCatchItemBean[] mFreeCatch;
    private Context mContext;
    private PageInfoDto mPage;
    private AMHttpRequest mRequest;
    /**
     * currentPage and totalPage mirror the last page info received; action records which gesture
     * started the pending request: 1 for pull-to-refresh, 2 for load-more, and 0 for the initial
     * load from initData.
     */
    private int currentPage, totalPage, action;
    private FreeCatchAdapter mAdapter;
    private AMLoadingDialog mLoadingDailog;
    private Timer timer ;
    /**
     * Time taken from the last successful response and then raised by 1000 on each timer tick.
     */
    private long mCurrentTime;
    /**
     * Stays true until the first request's pre-process step, so the loading dialog appears only
     * for the initial load and not for later refreshes or page loads.
     */
    private boolean isFirstLoad ;
    private List<Long> mList = new ArrayList<Long>() ;

    @Override
    public int setContentViewResId() {
        return R.layout.layout_free_catch_list;
    }

    @Override
    public void initView() {
        mLvFreeCatch = (ptrListView) rootView.findViewById(R.id.lv_free_catch);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        currentPage = 1;
        isFirstLoad = true;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mLvFreeCatch.setPullLoadEnable(true) ;
        mAdapter = new FreeCatchAdapter(mContext);
        mLvFreeCatch.setAdapter(mAdapter);
        mLvFreeCatch.setXListViewListener(this);
        mLvFreeCatch.setOnItemClickListener(this);
        getListData();
        startClock();
    }


    /**
     * Cancels any earlier timer before creating a new one, so two timers never advance
     * mCurrentTime together; for example, three ticks after a response sets it to 5000, the
     * adapter holds 8000.
     */
    private void startClock(){
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCurrentTime +=1000;
                if (mAdapter!=null){
                    mAdapter.setCurrentTime(mCurrentTime);
                }
            }
        }, 0, 1000);
    }

    /**
     * Takes currentPage and totalPage from the server's page info when present, so onLoadMore
     * compares against the server's numbers; action 1 clears the adapter so a refresh replaces the
     * rows, action 2 appends the new page, and the initial load (action 0) appends to the empty
     * adapter.
     */
    private void refreshData() {
        if (mPage != null) {
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
        }
        if (action == 1) {
            mLvFreeCatch.stopRefresh() ;
            //重新加载数据
            mAdapter.clearData();
        }else if (action == 2){
            mLvFreeCatch.stopLoadMore() ;
        }
        mAdapter.addData(Arrays.asList(mFreeCatch));
        // Pushes the fresh server time at once, so new rows do not wait for the next timer tick.
        mAdapter.setCurrentTime(mCurrentTime);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both indicators whichever gesture started the request, so the list does not keep
     * spinning when a response fails or brings no data.
     */
    private void stopLoad() {
        mLvFreeCatch.stopRefresh() ;
        mLvFreeCatch.stopLoadMore() ;
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared only when the response arrives in refreshData, so the old rows
        // stay visible until then.
        action = 1;
        currentPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        action = 2;
        // For example, on page 2 of 3 this asks for page 3, and on page 3 of 3 it stops the footer
        // and shows the end-of-list toast; totalPage is 0 until the first response, so load-more
        // before then always shows the toast.
        if (currentPage < totalPage) {
            currentPage++;
            getListData() ;
        }else {
            mLvFreeCatch.stopLoadMore() ;
            AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends the token, cityCode 0 and currentPage as query parameters and registers the request
     * with the fragment tag through addRequest; any exception while building it is only printed,
     * so no request goes out.
     */
    private synchronized  void getListData() {
        try {
            String token = ClientApplication.app.getToken() ;
            Map<String,String> params = new HashMap<String, String>() ;
            params.put("token", token);
            params.put("cityCode", Integer.toString(0));
            params.put("currentPage", Integer.toString(currentPage));
            String url = AMUrl.appendParams(mContext, "https://api.app.example/ixreria/rest/amc/marketing/freebuyfuture", params);
            mRequest = new AMHttpRequest(mContext, url, new TypeToken<AMBasePlusDto<FreeCatchBean>>(){}.getType(), new ErrorCodeProcessor(mContext,new AMNetworkProcessor<AMBasePlusDto<FreeCatchBean>>(){
                @Override
                public void onPreProecss() {
                    super.onPreProecss();
                    if (isFirstLoad){
                        mLoadingDailog.show();
                        isFirstLoad = false ;
                    }
                }

                @Override
                public void onPostProcess(AMBasePlusDto<FreeCatchBean> bean) {
                    // The dialog and indicators are cleared first for every outcome; only code "0"
                    // with non-null data changes state, another code leaves the list as it is with
                    // no toast here, and a null bean shows the network error toast.
                    super.onPostProcess(bean);
                    mLoadingDailog.hide();
                    stopLoad();
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            FreeCatchBean freeCatchBean = bean.getData();
                            if (freeCatchBean !=null){
                                // The server time replaces the locally ticked value, which
                                // corrects any drift of the timer.
                                mCurrentTime = freeCatchBean.getCurrentTime();
                                mPage = freeCatchBean.getPageinfo();
                                mFreeCatch = freeCatchBean.getFreeCatchItemBeans();
                                refreshData() ;
                            }
                        }
                    }else {
                        AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
                    }
                }
            }), getTag());
            this.addRequest(mRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps count only while the adapter holds rows; the item is read from the parent's adapter
        // at the position, and its id goes to FreeCatchDetailActivity as the "product_id" extra.
        List<FreeCatchItemBean> list = mAdapter.getData();
        if (list.size() > 0) {
            FreeCatchItemBean item = (FreeCatchItemBean) parent.getAdapter().getItem(position);
            int product_id = item.getId();
            Intent intent = new Intent(mActivity, FreeCatchDetailActivity.class);
            intent.putExtra("product_id", product_id);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its thread from updating the adapter once the fragment is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
