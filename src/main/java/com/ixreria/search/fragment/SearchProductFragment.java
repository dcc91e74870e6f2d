/*
 * Shows product search results in a paged pull-to-refresh list and opens a product's detail screen
 * on tap. getListData sends the host SearchActivity's filter plus the user's stored latitude and
 * longitude, requesting the page in currentPage. A "0" response replaces mProducts and runs
 * refreshData, which takes the page counters from the server and clears or extends the adapter
 * according to action. Unlike a plain retry, a failed load-more rolls currentPage back so the same
 * page is requested next time.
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
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.search.activity.SearchActivity;
import com.ixreria.search.adapter.SearchProductListAdapter;
import com.ixreria.search.bean.SearchProductListBean;
import com.ixreria.search.utils.SearchFilter;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener {

    private LinearLayout mLySearchHint;
    private TextView mTvSearchContent, mTvSearchNumber;

    private AMHttpRequest mRequest;
    private ptrListView mListView;
    private Context mContext;
    private SearchProductListAdapter mAdapter;
    /**
     * Starts empty and is replaced by a fixed-size list view over each successful response's
     * array.
     */
    private List<SearchProductListBean.ProductItemBean> mProducts = new ArrayList<>();
    private PageInfoDto mPage;

    /**
     * action 1 is a refresh (clear before adding) and 2 is a load-more (append). The initial 0
     * only appends, which suits the first load. totalPage is 0 until page info arrives.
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
        // Listeners are attached before page 1 is requested, so the first response finds the list
        // ready.
        mContext = getActivity();
        currentPage = 1;
        isFirstLoad = false;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mListView.setPullLoadEnable(true);
        mAdapter = new SearchProductListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);

//        first load this data
        getListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the adapter is null, researchData returns without requesting anything.
        mAdapter = null;
    }

    /**
     * Clears the list right away, then reloads page 1 with the current filter.
     */
    public void researchData() {
        // action keeps its last value. After a pull (1) the response clears again. Otherwise it is
        // appended to the list emptied here.
        if (mAdapter != null) {
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            getListData();
        }
    }

    private void refreshData() {
        if (mPage != null) {
            // Server counters replace local ones. For page 1 of 5, four load-mores remain before
            // the end toast.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();

            if (mSf != null) {
                // The hint shows the query and the server's total count only for a non-empty query
                // name.
                if (!TextUtils.isEmpty(mSf.queryName)) {
                    mLySearchHint.setVisibility(View.VISIBLE);
                    mTvSearchContent.setText(mSf.queryName);
                    mTvSearchNumber.setText(Integer.toString(mPage.getTotalCount()));
                } else {
                    mLySearchHint.setVisibility(View.GONE);
                }
            }
        }
        // A refresh drops old rows before adding, and a load-more keeps them so pages accumulate.
        if (action == 1) {
            mListView.stopRefresh();
            mAdapter.clearData();
        } else if (action == 2) {
            mListView.stopLoadMore();
        }
        mAdapter.addData(mProducts);
        mAdapter.notifyDataSetChanged();
    }

    private void stopLoad() {
        // Both indicators stop on every response, since the response does not record which gesture
        // started it.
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
        // Once currentPage reaches totalPage only the end toast appears. Before any page info
        // arrives totalPage is 0, so the same happens.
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
            mSf = ((SearchActivity) getActivity()).getSearchFilter();
            // Coordinates are read from UserSP on every load and sent as lat and lon along with
            // the filter.
            String latitude = UserSP.getInstance().getLatitude();
            String longitude = UserSP.getInstance().getLongitude();
            Map<String, String> params = new HashMap<>();
            params.put("currentPage", Integer.toString(currentPage));
            // type 2 and categoryId 0 are omitted from the query. cityName, orderBy and queryName
            // are always put.
            if (mSf.type != 2) {
                params.put("type", Integer.toString(mSf.type));
            }
            if (mSf.categoryId != 0) {
                params.put("categoryId", Integer.toString(mSf.categoryId));
            }
            params.put("cityName", mSf.cityName);
            params.put("orderBy", mSf.orderBy);
            params.put("queryName", mSf.queryName);
            params.put("lon", longitude);
            params.put("lat", latitude);

            String url = AMUrl.appendParams(mContext, "https://api.search-backend.example/ixreria/rest/amc/search/product/details",
                    params);
            mRequest = new AMHttpRequest<>(
                    mContext,
                    url,
                    new TypeToken<AMBasePlusDto<SearchProductListBean>>() {
                    }.getType(),
                    new ErrorCodeProcessor(
                            mContext,
                            new AMNetworkProcessor<AMBasePlusDto<SearchProductListBean>>() {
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
                                        AMBasePlusDto<SearchProductListBean> response) {
                                    super.onPostProcess(response);
                                    // Dialog and indicators close before the response is checked,
                                    // so failures do not leave them showing.
                                    mLoadingDailog.hide();
                                    stopLoad();
                                    // A null response shows the network error toast. A code other
                                    // than "0", or null data, leaves the list untouched; a failed
                                    // load-more steps currentPage back.
                                    if (response != null) {
                                        if (response.getCode().equals("0")) {
                                            SearchProductListBean dto = response.getData();
                                            if (dto != null) {
                                                mPage = dto.getPageinfo();
                                                mProducts = Arrays.asList(dto.getPagedata());
                                                refreshData();
                                            }
                                        } else if (action == 2 && currentPage > 1) {
                                            // Example: a load-more moved currentPage from 2 to 3,
                                            // and the server returns an error code. currentPage
                                            // goes back to 2, so the next load-more asks for page
                                            // 3 again.
                                            currentPage--;
                                        }
                                    } else {
                                        // The currentPage > 1 guard keeps the counter from
                                        // dropping below 1.
                                        if (action == 2 && currentPage > 1) {
                                            currentPage--;
                                        }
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

    private void gotoProductDetailActivity(int productId) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        // The detail screen receives the id under the "productid" extra.
        intent.putExtra("productid", productId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list view's adapter, so position matches what that adapter
        // holds.
        SearchProductListBean.ProductItemBean product = (SearchProductListBean.ProductItemBean) parent.getAdapter().getItem(position);
        gotoProductDetailActivity(product.getId());
    }

}
