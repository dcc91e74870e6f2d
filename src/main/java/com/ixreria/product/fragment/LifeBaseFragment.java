/*
 * Shows a pull-to-refresh list of products for one category, type, sort order and top
 * classification, loaded page by page from a search endpoint. A parent calls setParams before the
 * fragment starts, initData then binds the list and sends the first request, and each reply is
 * appended to the adapter while the next page number moves forward. Pulling down, or a sort
 * broadcast, clears the list and starts again from page 1. Pulling up requests the next page. The
 * broadcast receiver registered in initData is unregistered in onDestroy.
 */
package com.ixreria.product.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.PageInfoDto;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.product.adapter.LifeProductListAdapter;
import com.ixreria.product.bean.LifeProductListBean;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeBaseFragment extends BaseV4Fragment {
    private Context mContext;
    @InjectView(R.id.listView)
    PullToRefreshListView mListView;
    private LifeProductListAdapter mAdapter;
    /**
     * Replaced on every successful reply by that reply's page only; the adapter, not this list,
     * holds everything shown so far.
     */
    private List<LifeProductListBean.ProductBean> mList = new ArrayList<>();
    private PageInfoBean getPageinfo;
    private PageInfoDto mPage;
    /**
     * currentPage is the page the next request asks for; refreshListView sets it to the page the
     * server reported plus one.
     */
    private int currentPage, totalPage;
    private int mCategoryId, mType, mTopClassify;
    private String mSort;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_life_base;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        // BOTH enables pull-down (reload from page 1) and pull-up (load the next page), handled in
        // initEvent.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new LifeProductListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(productItemClickListener);
        mListView.setDividerDrawable(null);
        currentPage = 1;

        //注册广播,监听排序方式
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ixreria.com.sort");
        // Registered on the activity context, so every live instance of this fragment receives the
        // sort broadcast and reloads; it must be unregistered in onDestroy or the receiver
        // outlives the fragment.
        mContext.registerReceiver(sortReceiver, intentFilter);

        initEvent();
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(sortReceiver);
        ButterKnife.reset(this);
    }

    /**
     * Must run before initData, because the first request is sent there; a zero id, type or
     * classification and an empty sort leave that parameter out of the query.
     */
    public void setParams(int categoryId, int type, String sort, int topClassify) {
        mCategoryId = categoryId;
        mType = type;
        mSort = sort;
        mTopClassify = topClassify;
    }

    private void initEvent() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                currentPage = 1;
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Uses currentPage as already advanced by the last reply, so no increment is
                // needed here.
                requestData();
            }
        });
    }

    private AMNetworkProcessor<AMBasePlusDto<LifeProductListBean>> processor =
            new AMNetworkProcessor<AMBasePlusDto<LifeProductListBean>>() {
                @Override
                public void onPostProcess(AMBasePlusDto<LifeProductListBean> result) {
                    super.onPostProcess(result);
                    if (result != null) {
                        String resultCode = result.getCode();
                        if ("0".equals(resultCode)) {
                            LifeProductListBean data = result.getData();
                            if (data != null) {
                                // Arrays.asList gives a fixed-size view backed by the reply's
                                // array, which is only read and passed to the adapter.
                                mList = Arrays.asList(data.getPagedata());
                                mPage = data.getPageinfo();
                                refreshListView();
                            }
                        }
                    }
                    // Called whatever the reply was, so the refresh indicator stops even when the
                    // request fails or the data is empty.
                    mListView.onRefreshComplete();
                }
            };

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        // City and coordinates come from the stored user settings and are always sent, even when
        // empty.
        String city = UserSP.getInstance().getCityName();
        String longitude = UserSP.getInstance().getLongitude();
        String latitude = UserSP.getInstance().getLatitude();

        params.put("currentPage", Integer.toString(currentPage));
        if (mType != 0) {
            params.put("type", Integer.toString(mType));
        }
        if (mCategoryId != 0) {
            params.put("categoryId", Integer.toString(mCategoryId));
        }
        params.put("cityName", city);
        params.put("lon", longitude);
        params.put("lat", latitude);
        if (!TextUtils.isEmpty(mSort)) {
            params.put("orderBy", mSort);
        }
        if (mTopClassify != 0) {
            params.put("topClassify", Integer.toString(mTopClassify));
        }
        String url = AMUrl.appendParams(getActivity(), "http://api.store.example/rest/amc/search/product/details", params);
        // The processor created with this request handles network errors and error codes, so
        // onPostProcess only needs to check for the success code.
        AMHttpRequest mRequest = AMHttpRequest.withNetErrorAndErrorCodeProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<LifeProductListBean>>() {
                }.getType(), processor, getTag()
        );
        addRequest(mRequest);
    }

    private void refreshListView() {
        if (mPage != null) {
            // For example, if the server reports currentPage 2, the next pull-up asks for page 3;
            // with no page info the number stays the same and the same page is requested again.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
            currentPage++;
        }
        // Appends rather than replaces, which is why pull-down and the sort receiver clear the
        // adapter before requesting page 1.
        mAdapter.addData(mList);
        mAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Takes the item from the adapter that the list view reports, rather than from mList,
            // which only holds the latest page.
            LifeProductListBean.ProductBean item = (LifeProductListBean.ProductBean) parent.getAdapter().getItem(position);
            gotoProductDetailActivity(item.getId());
        }
    };

    private void gotoProductDetailActivity(int id) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("productid", id);
        startActivity(intent);
    }

    private BroadcastReceiver sortReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ixreria.com.sort")) {
                // A missing extra gives null, which TextUtils.isEmpty treats as empty, so the
                // orderBy parameter is then left out.
                mSort = intent.getStringExtra("sort");
                // Starting again from page 1 with a cleared adapter avoids mixing rows from the
                // old and new sort orders.
                currentPage = 1;
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                requestData();
            }
        }
    };
}
