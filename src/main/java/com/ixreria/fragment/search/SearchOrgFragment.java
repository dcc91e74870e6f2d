/*
 * Shows paged search results for organizations inside SearchActivity, and reads the activity's
 * current filter whenever a request is built. getListData sends the query with the filter and the
 * stored coordinates. Its reply handler stores the page info and items and calls refreshData,
 * which replaces or appends rows depending on action. Pull-down, retry and researchData restart at
 * page 1, and pull-up moves one page forward within totalPage. A failed request puts currentPage
 * back to the last page the server confirmed, and tapping a row opens that organization's
 * homepage.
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
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.adapter.SearchOrgListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchOrgListBean;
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
 * Handles row taps itself. The layout supplies a pull-to-refresh list and a search hint bar for
 * the query and its result count.
 */
public class SearchOrgFragment extends BaseV4Fragment implements AdapterView.OnItemClickListener {

    /**
     * Values for action, which refreshData reads to decide between replacing rows (refresh) and
     * appending them (load more).
     */
    private static final int ACTION_REFRESH = 1;
    private static final int ACTION_LOADMORE = 2;

    @ViewInject(R.id.ex_view)
    private ExceptionView exView;
    private AMHttpRequest mRequest;
    private SearchOrgListAdapter mAdapter;
    /**
     * Items of the most recent successful page, appended to the adapter by refreshData.
     */
    private SearchOrgListBean.OrgItemBean[] mOrgs;
    private Context mContext;
    private AMLoadingDialog mLoadingDailog;
    /**
     * Page info from the last successful reply; restorePage returns currentPage to its page number
     * after a failure.
     */
    private PageInfoDto mPage;
    private int action;
    /**
     * Page number for the next request. It is set to 1 for a refresh, incremented by pull-up, and
     * overwritten by the server's value on success.
     */
    private int currentPage;
    /**
     * Total pages from the last successful reply, compared with currentPage before each pull-up
     * request.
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
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_pulltorefresh);
        mLySearchHint = (LinearLayout)rootView.findViewById(R.id.ly_search_hint);
        mTvSearchContent = (TextView)rootView.findViewById(R.id.tv_search_content);
        mTvSearchNumber = (TextView)rootView.findViewById(R.id.tv_search_number);

        // Gives the list to the exception view, whose states are switched in getListData and
        // refreshData.
        exView.addViewToList(mListView);
        exView.setClickAction(new ExceptionView.ClickAction() {
            @Override
            public void doLoadFailedAction(View v) {
                // The retry action reloads from page 1 as a refresh, so a successful reply
                // replaces all rows.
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
        mAdapter = new SearchOrgListAdapter(mContext);
        mListView.setAdapter(mAdapter);

        // Both pull directions are enabled until the first reply arrives.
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
                // action changes here even on the last page, where no request follows.
                action = ACTION_LOADMORE;
                // Until the first reply, totalPage is 0, so pulling up shows the end toast without
                // a request. With page 5 of 5 no request is sent either.
                if(currentPage < totalPage){
                    currentPage++;
                    getListData();
                }else{
                    AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                    mListView.onRefreshComplete();
                }
            }
        });
        mListView.setOnItemClickListener(this);
        // The first load is a refresh of page 1.
        action = ACTION_REFRESH;
        getListData();
    }

    /**
     * 获取列表数据.
     */
    private synchronized void getListData() {
        // The filter comes from the hosting activity on every call, so the fragment must be hosted
        // by SearchActivity, or the cast throws. A new search needs no other setup.
        mSf = ((SearchActivity) getActivity()).getSearchFilter();
        String lat = UserSP.getInstance().getLatitude();
        String lon = UserSP.getInstance().getLongitude();

        Map<String, String> paramsMap = new HashMap<String, String>();
        // Callers set currentPage before calling, and its value is sent as the page to fetch.
        paramsMap.put("currentPage", Integer.toString(currentPage));
        if (mSf.type != SearchConstant.SearchType.NONE)
            paramsMap.put("type", Integer.toString(mSf.type));
        // For the query strings 一元 and 1元, the type entry is replaced with a null value,
        // overriding the type taken from the filter.
        if (!TextUtils.isEmpty(mSf.queryName) && (mSf.queryName.equals("一元") || mSf.queryName.equals("1元")))
            paramsMap.put("type", null);
        if (mSf.categoryId != SearchConstant.SearchCategory.NONE)
            paramsMap.put("categoryId", Integer.toString(mSf.categoryId));
        // These entries are put unconditionally, including empty or null values.
        paramsMap.put("cityName", mSf.cityName);
        paramsMap.put("orderBy", mSf.orderBy);
        paramsMap.put("queryName", mSf.queryName);
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        // distanceSort is added only when orderBy equals the string "6.1".
        if (TextUtils.equals(mSf.orderBy, "6.1"))
            paramsMap.put("distanceSort", "1");
        String url = AMUrl.appendParams(mContext, AMUrl.SEARCH_ORG_URL, paramsMap);
        // The TypeToken gives the generic reply type AMBasePlusDto<SearchOrgListBean> for parsing;
        // ErrorCodeProcessor wraps the handler below.
        mRequest = new AMHttpRequest<AMBasePlusDto<SearchOrgListBean>>(
                mContext, url,
                new TypeToken<AMBasePlusDto<SearchOrgListBean>>() {
                }.getType(),
                new ErrorCodeProcessor<AMBasePlusDto<SearchOrgListBean>>(mContext,
                        new AMNetworkProcessor<AMBasePlusDto<SearchOrgListBean>>() {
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
                                    AMBasePlusDto<SearchOrgListBean> result) {
                                super.onPostProcess(result);
                                mLoadingDailog.hide();
                                // Pulling is reset first; a successful reply then picks the
                                // allowed direction in refreshData.
                                stopLoad();
                                if (null != result) {
                                    if (result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                                        SearchOrgListBean info = result.getData();
                                        if (info != null) {
                                            // Both fields are stored before refreshData runs,
                                            // because it reads them.
                                            mPage = info.getPageinfo();
                                            mOrgs = info.getPagedata();
                                            refreshData();
                                        }
                                    } else {
                                        // With no rows shown, the failed view and its retry action
                                        // appear. Otherwise the existing rows remain and only the
                                        // page number is rolled back.
                                        if (mAdapter.getCount() == 0) {
                                            exView.showExceptionView(ExceptionView.LOAD_FAILED);
                                        } else {
                                            exView.showExceptionView(ExceptionView.CONTENT);
                                            restorePage();
                                        }
                                    }
                                } else {
                                    // Only a null result produces the network-error toast; a
                                    // non-success code fails silently apart from the view change.
                                    AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
                                    if (mAdapter.getCount() == 0) {
                                        exView.showExceptionView(ExceptionView.LOAD_FAILED);
                                    } else {
                                        exView.showExceptionView(ExceptionView.CONTENT);
                                        restorePage();
                                    }
                                }
                            }
                        }), getTag());
        addRequest(mRequest);
        // The loading view replaces only an empty list, so during load more the shown rows stay
        // visible.
        if (mAdapter.getCount() == 0) {
            exView.showExceptionView(ExceptionView.LOADING);
        }
    }

    /**
     * 跳转到机构主页
     *
     * @param orgId
     * @param orgRoleType
     */
    private void gotoOrgHomePageActivity(int orgId, int orgRoleType) {
        Intent intent = new Intent(mContext, HospitalHomepageActivity.class);
        // Only the organization id is passed to the homepage.
        intent.putExtra("PARAM_ID", orgId);
        startActivity(intent);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (mPage != null) {
            // Paging state follows the server's reply. Example: a reply with currentPage 1 and
            // totalPage 3 allows two more pull-ups.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
            if (mSf != null) {
                // The hint bar is shown with the query and the server's total count only when a
                // query was entered.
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

        // After a refresh only pull-up is allowed; after load more both directions are.
        if (action == ACTION_REFRESH) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // A refresh clears the old rows before the new page is added.
            mAdapter.clearData();
        } else if (action == ACTION_LOADMORE) {
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Load-more pages are appended to the rows already shown.
        mAdapter.addData(Arrays.asList(mOrgs));
        mAdapter.notifyDataSetChanged();

        // If the adapter is still empty after the page is added, the no-data view is shown.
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
        // Both directions stay enabled here, so after a failure, when refreshData is not called,
        // pulling already works without a further mode change.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 请求失败后恢复页码
     */
    private void restorePage() {
        // Example: with page 2 shown, a pull-up moves currentPage to 3. If that request fails, it
        // returns to 2, so the next pull-up asks for page 3 again. Before any successful reply,
        // currentPage is left unchanged.
        if (mPage != null) {
            currentPage = mPage.getCurrentPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the adapter nulled, researchData does nothing once the fragment is destroyed.
        mAdapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // The tapped item is read from the parent's adapter and cast to the organization bean
        // before its id is used.
        SearchOrgListBean.OrgItemBean itemBean = (SearchOrgListBean.OrgItemBean) adapter.getItem(position);
        gotoOrgHomePageActivity(itemBean.getId(), itemBean.getRoleType());
    }

    /**
     * 重新搜索
     */
    public void researchData() {
        // Runs only while the adapter exists, that is after initData and before onDestroy.
        if (mAdapter != null) {
            action = ACTION_REFRESH;
            currentPage = 1;
            // The rows are cleared first so that getListData shows the loading view rather than
            // the previous results.
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            getListData();
        }
    }
}
