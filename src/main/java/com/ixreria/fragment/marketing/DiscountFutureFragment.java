/*
 * Lists discount stores page by page with pull-to-refresh, and keeps a ticking clock so the
 * adapter always has a current time based on the server's. initData sets up the list and its
 * listeners, requests page 1 and starts the clock. Each pull sets action and currentPage, then
 * getListData queues a request. The response callback either applies the server time, page info
 * and stores through refreshData, or rolls the page back through restoreAfterFailure. currentPage,
 * totalPage and action are shared between the pull listener and the response callback, and
 * mCurrentTime is also written by the Timer thread. Tapping a store opens its product list.
 */
package com.ixreria.fragment.marketing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.marketing.DiscountProductListActivity;
import com.ixreria.adapter.DiscountStoreAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DiscountStoreBean;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DiscountFutureFragment extends BaseV4Fragment implements AdapterView.OnItemClickListener {

    /**
     * Records which pull started the pending request; refreshData and restoreAfterFailure branch
     * on it.
     */
    private static final int ACTION_REFRESH = 1;
    private static final int ACTION_LOADMORE = 2;
    /**
     * Started in initData and cancelled in onDestroyView.
     */
    private Timer timer;

    private PullToRefreshListView mLvFreeCatch;


    private Context mContext;
    private AMHttpRequest mRequest;
    private DiscountStoreAdapter mAdapter;

    private PageInfoDto mPage;

    /**
     * Set from each successful response, then advanced by 1000 on every one-second tick.
     */
    private long mCurrentTime;
    private int action;
    private int currentPage;
    /**
     * Stays 0 until the first successful response. A pull-up before then finds currentPage 1 not
     * below 0, so it only shows the end toast.
     */
    private int totalPage;
    /**
     * True only until the first request reaches its pre-process step, so only that request shows
     * the loading dialog.
     */
    private boolean isFirstLoad;
    private DiscountStoreBean.DiscountStoreItemBean[] mStores;

    private AMLoadingDialog mLoadingDailog;

    private String cityName;

    /**
     * Requests page currentPage. Any exception while building the request is printed, and no
     * callback runs for it.
     */
    private synchronized void getListData() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("currentPage", Integer.toString(currentPage));
            String url = AMUrl.appendParams(mContext, AMUrl.DISCOUNT_FUTURE_URL, params);
            // Tagged with the fragment's tag and passed to addRequest; the ErrorCodeProcessor
            // wraps the callbacks below.
            mRequest = new AMHttpRequest<AMBasePlusDto<DiscountStoreBean>>(mContext,
                    url,
                    new TypeToken<AMBasePlusDto<DiscountStoreBean>>() {
                    }.getType(),
                    new ErrorCodeProcessor<>(mContext,
                            new AMNetworkProcessor<AMBasePlusDto<DiscountStoreBean>>() {
                                @Override
                                public void onPostProcess(final AMBasePlusDto<DiscountStoreBean> dto) {
                                    super.onPostProcess(dto);
                                    // Every response hides the dialog, ends the pull and disables
                                    // pulling. refreshData, or restoreAfterFailure on a failed
                                    // response, turns pulling back on.
                                    mLoadingDailog.hide();
                                    stopLoad();
                                    if (null != dto) {
                                        if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                                            final DiscountStoreBean data = dto.getData();
                                            if (null != data) {
                                                mCurrentTime = data.getCurrentTime();
                                                mPage = data.getPageinfo();
                                                mStores = data.getPagedata();
                                                refreshData();
                                            } else {
                                                // A success code without data is handled like a
                                                // failure, but no toast is shown.
                                                restoreAfterFailure();
                                            }
                                        } else {
                                            restoreAfterFailure();
                                            AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        restoreAfterFailure();
                                        AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void onPreProecss() {
                                    super.onPreProecss();
                                    if (isFirstLoad) {
                                        mLoadingDailog.show();
                                        isFirstLoad = false;
                                    }
                                }
                            }), getTag());
            addRequest(mRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshData() {
        if (null != mPage) {
            // Paging follows the server's page info rather than the local counter. Without page
            // info, the previous values stay.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
        }
        // After a refresh the list is cleared and only pull-up is allowed. After the first load or
        // a load-more, rows are appended and both directions are allowed.
        if (action == ACTION_REFRESH) {
            mLvFreeCatch.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mAdapter.clearData();
        } else {
            mLvFreeCatch.setMode(PullToRefreshBase.Mode.BOTH);
        }
        if (mStores != null) {
            // Stores are always appended. On a refresh, the clear above means only this page
            // remains.
            mAdapter.addData(Arrays.asList(mStores));
        }
        // The adapter receives the new server time before the list is redrawn.
        mAdapter.setCurrentTime(mCurrentTime);
        mAdapter.notifyDataSetChanged();
    }

    private void startClock() {
        timer = new Timer();
        // Runs on the Timer's own thread, first with no delay and then every 1000 ms. It only
        // passes the time to the adapter. Ticks before the first response count up from 0, and the
        // response then overwrites the value. Example: with server time T, three ticks later the
        // adapter holds T+3000.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                mCurrentTime += 1000;
                if (mAdapter != null) {
                    mAdapter.setCurrentTime(mCurrentTime);
                }
            }
        }, 0, 1000);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        mLvFreeCatch = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        currentPage = 1;
        isFirstLoad = true;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mAdapter = new DiscountStoreAdapter(mContext);
        mLvFreeCatch.setAdapter(mAdapter);
        mLvFreeCatch.setMode(PullToRefreshBase.Mode.BOTH);
        mLvFreeCatch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                action = ACTION_REFRESH;
                // A refresh always asks for page 1, whatever page was shown before.
                currentPage = 1;
                getListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                action = ACTION_LOADMORE;
                // Example: with currentPage 2 and totalPage 3, this asks for page 3. Once on page
                // 3, only the end toast shows and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    getListData();
                } else {
                    AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                }
            }
        });
        mLvFreeCatch.setOnItemClickListener(this);
        getListData();
        startClock();
    }

    private void stopLoad() {
        mLvFreeCatch.onRefreshComplete();
        mLvFreeCatch.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void restoreAfterFailure() {
        if (action == ACTION_LOADMORE) {
            // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the same
            // page again. For example, a failed page 3 leaves currentPage at 2.
            currentPage--;
        }
        mLvFreeCatch.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            // Stops the ticking clock when the view goes away. The field is set to null, so a
            // repeated call skips the cancel.
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The store is read from the list's adapter by position. Its id and title, plus
        // is_discount=true, are passed to the product list screen.
        DiscountStoreBean.DiscountStoreItemBean storeItem = (DiscountStoreBean.DiscountStoreItemBean) parent.getAdapter().getItem(position);
        int storeId = storeItem.getId();
        Intent intent = new Intent(mActivity, DiscountProductListActivity.class);
        intent.putExtra("discount_id", storeId);
        intent.putExtra("discount_name", storeItem.getTitle());
        intent.putExtra("is_discount", true);
        startActivity(intent);
    }
}
