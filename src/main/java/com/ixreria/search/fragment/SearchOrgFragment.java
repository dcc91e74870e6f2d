/*
 * Lists organisations matching the search filter page by page, and tapping a row opens a hospital
 * homepage for that organisation. initData and each pull or load-more event call getListData.
 * getListData builds the query from the host SearchActivity's filter and, on a "0" response,
 * stores the page info and rows and calls refreshData. refreshData takes currentPage and totalPage
 * from the server, updates the result hint, and either replaces or extends the adapter depending
 * on action.
 */
package com.ixreria.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.account.PageInfoDto;
import com.ixreria.activity.homepages.activities.HospitalHomepageActivity;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.search.activity.SearchActivity;
import com.ixreria.search.adapter.SearchOrgListAdapter;
import com.ixreria.search.bean.SearchOrgListBean;
import com.ixreria.search.utils.SearchFilter;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SearchOrgFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener {

    private LinearLayout mLySearchHint;
    private TextView mTvSearchContent, mTvSearchNumber;

    private AMHttpRequest mRequest;
    private ptrListView mListView;
    private Context mContext;
    private SearchOrgListAdapter mAdapter;
    /**
     * Rows of the most recent successful page, waiting to be added by refreshData.
     */
    private SearchOrgListBean.OrgItemBean[] mOrgs;
    private PageInfoDto mPage;

    /**
     * action is 1 after a pull-to-refresh and 2 after a load-more. It starts at 0, so the page
     * loaded by initData is only appended. totalPage is 0 until the first page info arrives.
     */
    private int currentPage, totalPage, action;
    private boolean isFirstLoad;

    private SearchFilter mSf;

    private AMLoadingDialog mLoadingDailog;


    @Override
    public int setContentViewResId() {
        return R.layout.layout_pulltorefresh_list;
    }

    @Override
    public void initView() {
        mListView = (ptrListView) rootView.findViewById(R.id.lv_pulltorefresh);
        mLySearchHint = (LinearLayout) rootView.findViewById(R.id.ly_search_hint);
        mTvSearchContent = (TextView) rootView.findViewById(R.id.tv_search_content);
        mTvSearchNumber = (TextView) rootView.findViewById(R.id.tv_search_number);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is bound to this fragment's listeners before the first request, so pulls and
        // taps are handled from the start.
        mContext = getActivity();
        currentPage = 1;
        isFirstLoad = false;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mListView.setPullLoadEnable(true);
        mAdapter = new SearchOrgListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);

//        first load this data
        getListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the adapter turns researchData into a no-op after destruction.
        mAdapter = null;
    }

    /**
     * Clears visible rows immediately and sends a new request. currentPage is set back to 1
     * here, as in onRefresh.
     */
    public void researchData() {
        // action is not touched here. If it is still 1 from a pull, the response clears the list
        // again before adding. With 0 or 2 the page is appended to the list emptied here.
        if (mAdapter != null) {
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            getListData();
        }
    }

    private void refreshData() {
        if (mPage != null) {
            // Counters are resynced from the server. If a load-more asked for page 2 and the
            // server answers with page 2 of 4, two more load-mores remain.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();

            if (mSf != null) {
                // The hint with the query text and total count appears only for a non-empty query
                // name and is hidden otherwise.
                if (!TextUtils.isEmpty(mSf.queryName)) {
                    mLySearchHint.setVisibility(View.VISIBLE);
                    mTvSearchContent.setText(mSf.queryName);
                    mTvSearchNumber.setText(Integer.toString(mPage.getTotalCount()));
                } else {
                    mLySearchHint.setVisibility(View.GONE);
                }
            }
        }
        // Clearing only on a refresh keeps earlier pages when loading more.
        if (action == 1) {
            mListView.stopRefresh();
            mAdapter.clearData();
        } else if (action == 2) {
            mListView.stopLoadMore();
        }
        mAdapter.addData(Arrays.asList(mOrgs));
        mAdapter.notifyDataSetChanged();
    }

    private void stopLoad() {
        // Both indicators are stopped because a response does not say which gesture started it.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        action = 1;
        currentPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        action = 2;
        // No request is sent once currentPage reaches totalPage. Before the first response
        // totalPage is 0, so a load-more at that point only shows the end toast.
        if (currentPage < totalPage) {
            currentPage = currentPage + 1;
            getListData();
        } else {
            mListView.stopLoadMore();
            AMToast.show(mContext, R.string.pulltorefresh_end,
                    0);
        }
    }

    /**
     * Any exception while building or queueing, for example a host that is not a SearchActivity,
     * is printed and no request goes out.
     */
    private synchronized void getListData() {
        try {
            mSf = ((SearchActivity) getActivity()).getSearchFilter();
            Map<String, String> params = new HashMap<>();
            params.put("currentPage", Integer.toString(currentPage));
            // type 2 and categoryId 0 mean the parameter is omitted. The remaining three filter
            // fields are always put into the map.
            if (mSf.type != 2) {
                params.put("type", Integer.toString(mSf.type));
            }
            if (mSf.categoryId != 0) {
                params.put("categoryId", Integer.toString(mSf.categoryId));
            }
            params.put("cityName", mSf.cityName);
            params.put("orderBy", mSf.orderBy);
            params.put("queryName", mSf.queryName);
            // The org search endpoint takes the same parameters as the expert search.
            String url = AMUrl.appendParams(mContext, "https://api.search-backend.example/ixreria/rest/amc/search/user/org", params);
            mRequest = new AMHttpRequest<AMBasePlusDto<SearchOrgListBean>>(
                    mContext,
                    url,
                    new TypeToken<AMBasePlusDto<SearchOrgListBean>>() {
                    }.getType(),
                    new ErrorCodeProcessor(
                            mContext,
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
                                        AMBasePlusDto<SearchOrgListBean> response) {
                                    super.onPostProcess(response);
                                    // Dialog and indicators are dismissed before the response is
                                    // examined, so they close on failure too.
                                    mLoadingDailog.hide();
                                    stopLoad();
                                    if (response != null) {
                                        // Any code other than "0", or null data, leaves rows and
                                        // counters as they were.
                                        if (response.getCode().equals("0")) {
                                            SearchOrgListBean dto = response.getData();
                                            if (dto != null) {
                                                mPage = dto.getPageinfo();
                                                mOrgs = dto.getPagedata();
                                                refreshData();
                                            }
                                        }
                                    } else {
                                        // A null response is reported as a network error through a
                                        // toast.
                                        AMToast.show(mContext,
                                                mContext.getString(R.string.net_error),
                                                0);
                                    }
                                }
                            }),
                    getTag()
            );
            addRequest(mRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoOrgHomePageActivity(int orgId, int orgRoleType) {
        Intent teamHomePageIntent = new Intent(mContext, HospitalHomepageActivity.class);
        // The homepage receives the org id under PARAM_ID.
        teamHomePageIntent.putExtra("PARAM_ID", orgId);
        startActivity(teamHomePageIntent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list view's own adapter, so position is resolved against it
        // rather than against mAdapter.
        SearchOrgListBean.OrgItemBean org = (SearchOrgListBean.OrgItemBean) parent.getAdapter().getItem(position);
        gotoOrgHomePageActivity(org.getId(), org.getRoleType());
    }

}
