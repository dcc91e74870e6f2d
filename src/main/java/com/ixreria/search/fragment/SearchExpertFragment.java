/*
 * Shows the expert results of a search as a paged pull-to-refresh list, and tapping a row opens
 * that expert's homepage. Every load goes through getListData. It reads the current SearchFilter
 * from the hosting SearchActivity, requests the page held in currentPage, and on a "0" response
 * stores the page info and rows for refreshData. The action value set by onRefresh, onLoadMore or
 * researchData decides whether refreshData replaces the shown rows or appends to them. No request
 * is sent unless the host is a SearchActivity.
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
import com.ixreria.activity.homepages.activities.DoctorHomepageActivity;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.search.activity.SearchActivity;
import com.ixreria.search.adapter.SearchExpertListAdapter;
import com.ixreria.search.bean.SearchExpertListBean;
import com.ixreria.search.utils.SearchFilter;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SearchExpertFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener {

    private LinearLayout mLySearchHint;
    private TextView mTvSearchContent, mTvSearchNumber;

    private AMHttpRequest mRequest;
    private ptrListView mListView;
    private Context mContext;
    private SearchExpertListAdapter mAdapter;
    /**
     * Rows of the latest successful response; refreshData adds them to the adapter.
     */
    private SearchExpertListBean.ExpertItemBean[] mExperts;
    private PageInfoDto mPage;

    /**
     * action 1 means refresh (clear, then add) and 2 means load-more (append). Its starting value
     * 0 matches neither, so the first page loaded from initData is simply appended to the empty
     * adapter. totalPage stays 0 until page info arrives.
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
        // Wires the list to this fragment for pull, load-more and tap events, then fetches page 1
        // at once.
        mContext = getActivity();
        currentPage = 1;
        isFirstLoad = false;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mListView.setPullLoadEnable(true);
        mAdapter = new SearchExpertListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);

//        first load this data
        getListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the adapter gone, researchData does nothing after destruction.
        mAdapter = null;
    }

    /**
     * Empties the shown list at once, then requests page 1 again with the current filter, as a
     * refresh.
     */
    public void researchData() {
        if (mAdapter != null) {
            // Setting action to 1 makes refreshData clear the adapter again before adding, so the
            // response replaces rows instead of being appended.
            action = 1;
            currentPage = 1;
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            getListData();
        }
    }

    private void refreshData() {
        if (mPage != null) {
            // The server's page numbers override the local ones: after a load-more for page 2 of 3
            // the counters become 2 and 3, so the next load-more asks for page 3.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
            if (mSf != null) {
                // The query text and the server's total hit count are shown only when a query name
                // is set. The hint is left as it is when mSf is null.
                if (!TextUtils.isEmpty(mSf.queryName)) {
                    mLySearchHint.setVisibility(View.VISIBLE);
                    mTvSearchContent.setText(mSf.queryName);
                    mTvSearchNumber.setText(Integer.toString(mPage.getTotalCount()));
                } else {
                    mLySearchHint.setVisibility(View.GONE);
                }
            }

        }
        // A refresh removes the old rows first, while a load-more keeps them so pages pile up in
        // order. Rows are added even when the page info was null.
        if (action == 1) {
            mListView.stopRefresh();
            mAdapter.clearData();
        } else if (action == 2) {
            mListView.stopLoadMore();
        }
        mAdapter.addData(Arrays.asList(mExperts));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Run on every response before it is examined, so no indicator keeps spinning after a failure.
     */
    private void stopLoad() {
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
        // Stops at the last page the server reported. For example, with currentPage 3 and
        // totalPage 3 no request is sent and the end-of-list toast appears. Before any page info
        // arrives totalPage is 0, so this branch is taken as well.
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
     * Any exception while building the request, such as a host that is not a SearchActivity, is
     * printed and nothing is queued.
     */
    private synchronized void getListData() {
        try {
            // The filter is read again on every load, so each page follows whatever the activity
            // holds now.
            mSf = ((SearchActivity) getActivity()).getSearchFilter();
            Map<String, String> params = new HashMap<>();
            params.put("currentPage", Integer.toString(currentPage));
            // A type of 2 and a categoryId of 0 are left out of the query. cityName, orderBy and
            // queryName are always put, even when null.
            if (mSf.type != 2) {
                params.put("type", Integer.toString(mSf.type));
            }
            if (mSf.categoryId != 0) {
                params.put("categoryId", Integer.toString(mSf.categoryId));
            }
            params.put("cityName", mSf.cityName);
            params.put("orderBy", mSf.orderBy);
            params.put("queryName", mSf.queryName);

            String url = AMUrl.appendParams(mContext, "https://api.search-backend.example/ixreria/rest/amc/search/user/expert", params);
            mRequest = new AMHttpRequest<>(
                    mContext,
                    url,
                    new TypeToken<AMBasePlusDto<SearchExpertListBean>>() {
                    }.getType(),
                    new ErrorCodeProcessor(
                            mContext,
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
                                        AMBasePlusDto<SearchExpertListBean> response) {
                                    super.onPostProcess(response);
                                    // The dialog and both indicators are dismissed whatever the
                                    // outcome.
                                    mLoadingDailog.hide();
                                    stopLoad();
                                    if (response != null) {
                                        // Only code "0" with non-null data changes the list and
                                        // counters. Any other code leaves them untouched here.
                                        if (response.getCode().equals("0")) {
                                            SearchExpertListBean dto = response.getData();
                                            if (dto != null) {
                                                mPage = dto.getPageinfo();
                                                mExperts = dto.getPagedata();
                                                refreshData();
                                            }
                                        }
                                    } else {
                                        // A null response counts as a network failure and only
                                        // raises a toast.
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

    private void gotoExpertHomePageActivity(int expertId) {
        Intent expertHomePageIntent = new Intent(mContext,
                DoctorHomepageActivity.class);
        expertHomePageIntent.putExtra("PARAM_ID", expertId);
        // The city passed on comes from UserSP, not from the filter's cityName.
        expertHomePageIntent.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
        startActivity(expertHomePageIntent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is fetched from the adapter the list view reports, so position is resolved
        // against that adapter rather than against mAdapter.
        SearchExpertListBean.ExpertItemBean expert = (SearchExpertListBean.ExpertItemBean) parent.getAdapter().getItem(position);
        gotoExpertHomePageActivity(expert.getId());
    }

}
