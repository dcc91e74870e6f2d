/*
 * Lists one organisation's products page by page and reports a tapped product through
 * onOrgProductSelect, which is empty here. initView binds the list, allows pulling from the end
 * only and wires the listeners. initData loads nothing, so rows appear only after refreshData
 * reads orgId from the arguments and fetches page 1. Each pull from the end asks for the next
 * page, and every reply is appended to productItemBeans, which backs the adapter. Each request
 * also sends the longitude and latitude stored in UserSP.
 */
package com.ixreria.sns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.search.bean.SearchProductListBean;
import com.ixreria.sns.adapter.OrderShowOrgProductSearchListAdapter;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderShowOrgProductFragment extends BaseV4Fragment {

    private Context context;
    private int orgId;
    /**
     * The first page is 1. refreshData sets it back to 1, and each pull adds one.
     */
    private int currentPage = 1;
    public static final String ORG_PRODUCT_NAME = "productName";

    private OrderShowOrgProductSearchListAdapter orderShowOrgProductSearchListAdapter;
    private List<SearchProductListBean.ProductItemBean> productItemBeans;

    @InjectView(R.id.lv_org_product_list)
    PullToRefreshListView mLvOrgProductList;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_post_order_org_product;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this, rootView);

        context = getActivity();
        // PULL_FROM_END only allows pulling past the bottom of the list, and that gesture fires
        // the onRefresh listener that fetches the next page.
        mLvOrgProductList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initEvent();
    }

    private void initEvent() {
        mLvOrgProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchProductListBean.ProductItemBean productItemBean = (SearchProductListBean.ProductItemBean) parent.getItemAtPosition(position);
                onOrgProductSelect(productItemBean);
            }
        });

        mLvOrgProductList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after refreshData loads page 1, the first pull requests page 2 and
                // the next pull page 3, each appended below the rows already shown.
                currentPage++;
                LoadData();
            }
        });
    }

    public void onOrgProductSelect(SearchProductListBean.ProductItemBean productItemBean) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void refreshData() {
        // orgId is 0 when the argument is missing, and 0 means no organisation, so the call then
        // leaves the list untouched.
        orgId = getArguments().getInt("orgId", 0);
        if (orgId != 0) {
            // The list is emptied before page 1 is fetched, so the new organisation's products are
            // not appended to the old ones. The adapter is notified so the empty list is drawn at
            // once.
            if (productItemBeans != null) {
                productItemBeans.clear();
                if (orderShowOrgProductSearchListAdapter != null)
                    orderShowOrgProductSearchListAdapter.notifyDataSetChanged();
            }
            currentPage = 1;

            LoadData();
        }
    }

    /**
     * Sends orgId, the page and the stored coordinates as query parameters. The TypeToken keeps
     * the generic reply type for Gson.
     */
    private void LoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId + "");
        map.put("currentPage", currentPage + "");
        map.put("longitude", UserSP.getInstance().getLongitude() + "");
        map.put("latitude", UserSP.getInstance().getLatitude() + "");
        String url = AMUrl.appendParams(context, "http://api.service.example/ixreria/rest/amc/product/orgproductspage", map);
        Type followerType = new TypeToken<AMBasePlusDto<SearchProductListBean>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<SearchProductListBean>> listener = new AMNetworkProcessor<AMBasePlusDto<SearchProductListBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<SearchProductListBean> postDTOAMBasePlusDto) {
                super.onPostProcess(postDTOAMBasePlusDto);

                // Skips the update when ButterKnife.reset has already nulled the view.
                if (mLvOrgProductList != null) {
                    mLvOrgProductList.onRefreshComplete();


                    if (productItemBeans == null) {
                        productItemBeans = new ArrayList<>();
                    }

                    // getPagedata returns an array, so it is wrapped with Arrays.asList before
                    // being appended.
                    productItemBeans.addAll(Arrays.asList(postDTOAMBasePlusDto.getData().getPagedata()));

                    // The adapter is created and attached on the first reply only. Later pages
                    // just notify it.
                    if (orderShowOrgProductSearchListAdapter == null) {
                        orderShowOrgProductSearchListAdapter = new OrderShowOrgProductSearchListAdapter(context, productItemBeans);
                        mLvOrgProductList.setAdapter(orderShowOrgProductSearchListAdapter);
                    } else
                        orderShowOrgProductSearchListAdapter.notifyDataSetChanged();
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorProcessor(context, url, followerType, listener, getTag()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
