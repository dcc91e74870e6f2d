/*
 * Shows paged search results for experts inside SearchActivity, and reads the activity's current
 * search filter each time a request is built. Pull-down, the retry action and researchData all
 * start again from page 1, while pull-up asks for the next page until the server's total page
 * count is reached. getListData builds the query from the filter and the stored location, then
 * sends the request. Its reply handler records the page info and passes the items to refreshData;
 * on failure it keeps any rows already shown and rolls back the page number. The pull handlers and
 * the reply handler share action, currentPage and totalPage, so action must be set before each
 * request.
 */
package com.ixreria.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.adapter.SearchExpertListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchExpertListBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.SearchConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.SearchFilter;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles row taps itself. The layout supplies a pull-to-refresh list and a search hint bar that
 * shows the query and the total count.
 */
public class SearchExpertFragment extends BaseV4Fragment implements AdapterView.OnItemClickListener {

    /**
     * Stored in action so refreshData knows whether to replace the adapter's rows (refresh) or
     * append to them (load more).
     */
    private static final int ACTION_REFRESH = 1;
    private static final int ACTION_LOADMORE = 2;

    @ViewInject(R.id.ex_view)
    private ExceptionView exView;
    private AMHttpRequest mRequest;
    private SearchExpertListAdapter mAdapter;
    /**
     * Items of the most recent successful page, which refreshData appends to the adapter.
     */
    private SearchExpertListBean.ExpertItemBean[] mExperts;
    private Context mContext;
    private AMLoadingDialog mLoadingDailog;
    /**
     * Page info from the last successful reply; restorePull falls back to its page number when a
     * later request fails.
     */
    private PageInfoDto mPage;
    private int action;
    /**
     * Page number sent in the next request. Pull-up increments it before sending, and a successful
     * reply overwrites it with the server's value.
     */
    private int currentPage;
    /**
     * Total pages from the last successful reply, and 0 until one arrives, so a pull-up before
     * then only shows the end toast. Example: with currentPage 2 and totalPage 3, pull-up requests
     * page 3; at page 3 of 3 no request is sent.
     */
    private int totalPage;
    private boolean isFirstLoad;
    private PullToRefreshListView mListView;
    private LinearLayout mLySearchHint;
    private TextView mTvSearchContent;
    private TextView mTvSearchNumber;
    private SearchFilter mSf; // 搜索过滤器

    @Override
    public void initView() {
        mListView = (PullToRefreshListView)rootView.findViewById(R.id.lv_pulltorefresh);
        mLySearchHint = (LinearLayout)rootView.findViewById(R.id.ly_search_hint);
        mTvSearchContent = (TextView)rootView.findViewById(R.id.tv_search_content);
        mTvSearchNumber = (TextView)rootView.findViewById(R.id.tv_search_number);

        // Hands the list to the exception view, whose loading, failed, no-data and content states
        // are switched in getListData and refreshData.
        exView.addViewToList(mListView);
        exView.setClickAction(new ExceptionView.ClickAction() {
            @Override
            public void doLoadFailedAction(View v) {
                // Retry starts over from page 1 as a refresh, so a successful reply replaces the
                // rows.
                action = ACTION_REFRESH;
                currentPage = 1;
                getListData();
            }
        });
    }

    @Override
    public int setContentViewResId() {
        return R.layout.layout_pulltorefresh_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        currentPage = 1;
        isFirstLoad = false;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mAdapter = new SearchExpertListAdapter(mContext);
        mListView.setAdapter(mAdapter);

        // Both pull directions are enabled until the first reply. stopLoad then disables pulling,
        // and refreshData or restorePull enables it again.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                action = ACTION_REFRESH;
                currentPage = 1;
                getListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                action = ACTION_LOADMORE;
                if(currentPage < totalPage){
                    currentPage++;
                    getListData();
                }else{
                    // On the last page the pull is completed at once, so the list leaves its
                    // refreshing state without sending a request.
                    AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                    mListView.onRefreshComplete();
                }
            }
        });
        mListView.setOnItemClickListener(this);
        // The first load is a refresh from page 1.
        action = ACTION_REFRESH;
        getListData();
    }

    /**
     * 获取列表数据
     */
    private synchronized void getListData() {
        // The filter is read from the hosting activity on every call, so the fragment must be
        // hosted by SearchActivity, or the cast throws. Each request uses the latest filter.
        mSf = ((SearchActivity) getActivity()).getSearchFilter();
        String lat = UserSP.getInstance().getLatitude();
        String lon = UserSP.getInstance().getLongitude();

        Map<String, String> paramsMap = new HashMap<String, String>();
        // currentPage must already hold the wanted page; every caller sets it before calling.
        paramsMap.put("currentPage", Integer.toString(currentPage));
        if (mSf.type != SearchConstant.SearchType.NONE)
            paramsMap.put("type", Integer.toString(mSf.type));
        // For the query strings 一元 and 1元, the type entry is replaced by a null value, overriding
        // any type taken from the filter above.
        if (!TextUtils.isEmpty(mSf.queryName) && (mSf.queryName.equals("一元") || mSf.queryName.equals("1元")))
            paramsMap.put("type", null);
        if (mSf.categoryId != SearchConstant.SearchCategory.NONE)
            paramsMap.put("categoryId", Integer.toString(mSf.categoryId));
        // cityName, orderBy, queryName, lon and lat are put without checks, even when empty or
        // null.
        paramsMap.put("cityName", mSf.cityName);
        paramsMap.put("orderBy", mSf.orderBy);
        paramsMap.put("queryName", mSf.queryName);
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        // The extra distanceSort flag is sent only when orderBy is exactly "6.1".
        if (TextUtils.equals(mSf.orderBy, "6.1"))
            paramsMap.put("distanceSort", "1");
        String url = AMUrl.appendParams(mContext, AMUrl.SEARCH_EXPERT_URL, paramsMap);
        // The TypeToken lets the reply be parsed as AMBasePlusDto<SearchExpertListBean>;
        // ErrorCodeProcessor wraps the handler below.
        mRequest = new AMHttpRequest<AMBasePlusDto<SearchExpertListBean>>(
                mContext, url,
                new TypeToken<AMBasePlusDto<SearchExpertListBean>>() {
                }.getType(),
                new ErrorCodeProcessor<AMBasePlusDto<SearchExpertListBean>>(mContext,
                        new AMNetworkProcessor<AMBasePlusDto<SearchExpertListBean>>() {
                            @Override
                            public void onPreProecss() {
                                super.onPreProecss();
                                if (isFirstLoad) {
                                    mLoadingDailog.show();
                                    isFirstLoad = false;
                                }

                            }

                            @Override
                            public void onPostProcess(
                                    AMBasePlusDto<SearchExpertListBean> result) {
                                super.onPostProcess(result);
                                mLoadingDailog.hide();
                                // Pulling is ended and disabled before the result is checked; the
                                // branches below set the pull mode again.
                                stopLoad();
                                if (null != result) {
                                    if (result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                                        SearchExpertListBean info = result.getData();
                                        // The page info and items are stored before refreshData
                                        // runs, because refreshData reads both fields.
                                        if (info != null) {
                                            mPage = info.getPageinfo();
                                            mExperts = info.getPagedata();
                                            refreshData();
                                        }
                                    } else {
                                        // A failure with no rows shown switches to the failed
                                        // view, with its retry action. Otherwise the rows stay
                                        // visible and the page number is rolled back.
                                        if (mAdapter.getCount() == 0) {
                                            exView.showExceptionView(ExceptionView.LOAD_FAILED);
                                        } else {
                                            exView.showExceptionView(ExceptionView.CONTENT);
                                            restorePull();
                                        }
                                    }
                                } else {
                                    // A null result is treated as a network error and reported by
                                    // toast; a non-success code shows no toast.
                                    AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
                                    if (mAdapter.getCount() == 0) {
                                        exView.showExceptionView(ExceptionView.LOAD_FAILED);
                                    } else {
                                        exView.showExceptionView(ExceptionView.CONTENT);
                                        restorePull();
                                    }
                                }
                            }
                        }), getTag());
        addRequest(mRequest);
        // The loading view covers only an empty list, so rows already shown stay visible while the
        // next page loads.
        if (mAdapter.getCount() == 0) {
            exView.showExceptionView(ExceptionView.LOADING);
        }
    }

    /**
     * 跳转到专家主页
     *
     * @param doctorId
     */
    private void gotoExpertHomePageActivity(int doctorId) {
        Intent intent = new Intent(mContext, DoctorHomepageActivity.class);
        // The homepage receives the expert id and the city name stored in UserSP, not the filter's
        // city.
        intent.putExtra("PARAM_ID", doctorId);
        intent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
        startActivity(intent);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (mPage != null) {
            // Paging state is taken from the server's reply rather than from the number that was
            // requested.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
            if (mSf != null) {
                // The hint bar shows the query and the server's total count only when a query was
                // entered.
                if (!TextUtils.isEmpty(mSf.queryName)) {
                    // 搜索内容不为空
                    mLySearchHint.setVisibility(View.VISIBLE);
                    mTvSearchContent.setText(mSf.queryName);
                    mTvSearchNumber.setText(Integer.toString(mPage.getTotalCount()));
                } else {
                    // 搜索内容为空
                    mLySearchHint.setVisibility(View.GONE);
                }
            }
        }
        
        // After a refresh only pull-up (load more) stays active; after load more both directions
        // do.
        if (action == ACTION_REFRESH) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // A refresh clears the old rows before the new page is added.
            mAdapter.clearData();
        } else if (action == ACTION_LOADMORE) {
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Load-more replies are appended, so rows build up page by page.
        mAdapter.addData(Arrays.asList(mExperts));
        mAdapter.notifyDataSetChanged();

        // If there are still no rows after adding the page, the no-data view is shown.
        if (mAdapter.getCount() == 0) {
            exView.showExceptionView(ExceptionView.NO_DATA);
        } else {
            exView.showExceptionView(ExceptionView.CONTENT);
        }
    }

    /**
     * 停止刷新和加载
     */
    private void stopLoad() {
        mListView.onRefreshComplete();
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 请求失败后恢复页码和上下拉
     */
    private void restorePull() {
        if (mPage != null) {
            // Example: with page 2 shown, pull-up sets currentPage to 3. If that request fails, it
            // goes back to 2, so the next pull-up asks for page 3 again.
            currentPage = mPage.getCurrentPage();
        }
        // Both directions are enabled again, because stopLoad disabled pulling.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the adapter is nulled, researchData does nothing after destruction.
        mAdapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // The row's item comes from the parent's adapter and is cast to the expert bean; its id
        // opens the homepage.
        SearchExpertListBean.ExpertItemBean itemBean = (SearchExpertListBean.ExpertItemBean) adapter.getItem(position);
        gotoExpertHomePageActivity(itemBean.getId());
    }

    /**
     * 重新搜索
     */
    public void researchData() {
        // Acts only between initData and onDestroy, while the adapter exists.
        if (mAdapter != null) {
            action = ACTION_REFRESH;
            currentPage = 1;
            // Clearing the rows first makes getListData show the loading view instead of the old
            // results.
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            getListData();
        }
    }
}
