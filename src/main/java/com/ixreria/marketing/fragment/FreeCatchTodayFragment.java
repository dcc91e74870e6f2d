/*
 * Shows a paged, pull-to-refresh list of today's free-catch items, and a tapped item opens a
 * detail screen by its id. initData connects the list to a FreeCatchAdapter, registers this
 * fragment as refresh and click listener, sends the first page request and starts a one-second
 * clock. getListData requests the page in currentPage. Its callback stores server time, page info
 * and items, then refreshData replaces or appends rows depending on action. Between responses the
 * timer advances mCurrentTime and hands it to the adapter, and each successful response resets it
 * to the server's value.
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

public class FreeCatchTodayFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener {

    private ptrListView mLvFreeCatch;
    private FreeCatchItemBean[] mFreeCatch;
    private Context mContext;
    private PageInfoDto mPage;
    private AMHttpRequest mRequest;
    /**
     * currentPage and totalPage follow the latest server page info; action is 1 after
     * pull-to-refresh, 2 after load-more, and 0 during the initial load.
     */
    private int currentPage, totalPage, action;
    private FreeCatchAdapter mAdapter;
    private AMLoadingDialog mLoadingDailog;
    private static final String TAG = "FreeCatchTodayFragment";
    private Timer timer ;
    /**
     * Server time from the last successful response, raised by 1000 on every timer tick.
     */
    private long mCurrentTime;
    /**
     * Lets the loading dialog show only before the very first request; later refreshes and page
     * loads rely on the list's own indicators.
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
     * The task runs at once and then every 1000 ms on the timer's own thread; for example, after a
     * response sets the time to 5000, the adapter holds 8000 three ticks later.
     */
    private void startClock(){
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
     * Copies page numbers from the server when page info is present; a refresh (action 1) clears
     * old rows first, load-more (action 2) appends, and the initial load (action 0) appends to the
     * empty adapter.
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
        // Skipped when mFreeCatch is null, because Arrays.asList throws NullPointerException on
        // a null array.
        if (mFreeCatch != null) {
            mAdapter.addData(Arrays.asList(mFreeCatch));
        }
        // Gives new rows the server time right away instead of waiting for the next tick.
        mAdapter.setCurrentTime(mCurrentTime);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh header and the load-more footer, whichever one is active, so neither
     * is left running after any response.
     */
    private void stopLoad() {
        mLvFreeCatch.stopRefresh() ;
        mLvFreeCatch.stopLoadMore() ;
    }

    @Override
    public void onRefresh() {
        action = 1;
        // Rows are cleared only when the new first page arrives, so the current list stays on
        // screen while it loads.
        currentPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        action = 2;
        // For example, page 1 of 2 leads to a request for page 2, while page 2 of 2 stops the
        // footer and shows the end toast; before the first response totalPage is 0, so the toast
        // shows.
        if (currentPage < totalPage) {
            currentPage++;
            getListData() ;
        }else {
            mLvFreeCatch.stopLoadMore() ;
            AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Query parameters are the token, cityCode 0 and currentPage; the request is tagged with the
     * fragment tag and registered through addRequest, and any exception while building it is only
     * printed, so nothing is sent.
     */
    private synchronized  void getListData() {
        try {
            String token = ClientApplication.app.getToken() ;
            Map<String,String> params = new HashMap<String, String>() ;
            params.put("token", token);
            params.put("cityCode", Integer.toString(0));
            params.put("currentPage", Integer.toString(currentPage));
            String url = AMUrl.appendParams(mContext, "https://api.app.example/ixreria/rest/amc/marketing/freebuytoday", params);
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
                    // Every outcome first hides the dialog and stops the indicators; state changes
                    // only for code "0" with non-null data, and a null bean shows the network
                    // error toast.
                    super.onPostProcess(bean);
                    mLoadingDailog.hide();
                    stopLoad();
                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            FreeCatchBean freeCatchBean = bean.getData();
                            if (freeCatchBean !=null){
                                // Resets the ticking clock to the server's value, removing any
                                // timer drift.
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
    public void onDestroy() {
        // Ends the timer thread so it stops touching the adapter after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while the adapter is empty; otherwise the tapped item's id is sent as
        // "product_id" to FreeCatchDetailActivity.
        List<FreeCatchItemBean> list = mAdapter.getData();
        if (list.size() > 0) {
            FreeCatchItemBean item = (FreeCatchItemBean) parent.getAdapter().getItem(position);
            int product_id = item.getId();
            Intent intent = new Intent(mActivity, FreeCatchDetailActivity.class);
            intent.putExtra("product_id", product_id);
            startActivity(intent);
        }
    }
}
