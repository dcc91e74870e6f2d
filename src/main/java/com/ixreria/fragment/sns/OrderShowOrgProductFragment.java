/*
 * Shows an organization's products in a list that loads in pages. The query carries the user's
 * location from UserSP. No request is sent until refreshData is called or the user pulls up from
 * the end of the list. refreshData reads orgId, clears the shared productItemBeans list and loads
 * page 1. Each pull-up advances currentPage and loads again. Every response appends to that same
 * list, which the adapter displays. Tapping a row hands its item to onOrgProductSelect.
 */
package com.ixreria.fragment.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixreria.adapter.OrderShowOrgProductSearchListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchProductListBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderShowOrgProductFragment extends BaseV4Fragment {

    public static final String ORG_PRODUCT_NAME = "productName";

    private PullToRefreshListView mLvOrgProductList;

    /**
     * Backs the adapter. It is created on the first response and afterwards only appended to or
     * cleared, so the adapter keeps seeing the same list object.
     */
    private List<SearchProductListBean.ProductItemBean> productItemBeans;
    /**
     * 下拉listView 的默认第一页
     */
    private int currentPage = 1;
    /**
     * Created on the first response over productItemBeans; later responses only call
     * notifyDataSetChanged on it.
     */
    private OrderShowOrgProductSearchListAdapter orderShowOrgProductSearchListAdapter;
    /**
     * 组织ID
     */
    private int orgId;

    /**
     * 加载数据方法
     */
    private void LoadData() {
        // Builds the query from orgId, currentPage and the stored longitude and latitude, then
        // queues a request whose items are appended. For example, refreshData followed by two
        // pull-ups sends currentPage=3.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgId", orgId + "");
        // 当前页码
        params.put("currentPage", currentPage + "");
        // 当前经度
        params.put("longitude", UserSP.getInstance().getLongitude() + "");
        // 当前纬度
        params.put("latitude", UserSP.getInstance().getLatitude() + "");
        // 完全拼接好URL
        String url = AMUrl.appendParams(mActivity, AMUrl.POST_ORDER_SHOW_ORG_PRODUCT_SEARCH, params);
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as
        // AMBasePlusDto<SearchProductListBean>.
        Type type = new TypeToken<AMBasePlusDto<SearchProductListBean>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<SearchProductListBean>> proc = new AMNetworkProcessor<AMBasePlusDto<SearchProductListBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<SearchProductListBean> result) {
                // The pull indicator is stopped first, so it also stops when the response carries
                // no page data.
                mLvOrgProductList.onRefreshComplete();
                super.onPostProcess(result);
                if (mLvOrgProductList != null) {
                    if (productItemBeans == null) {
                        productItemBeans = new ArrayList<SearchProductListBean.ProductItemBean>();
                    }
                    // 需要追加数据
                    if (null != result.getData() && null != result.getData().getPagedata()) {
                        // New items go after the ones already loaded; a response with null data or
                        // null pagedata leaves the list unchanged.
                        productItemBeans.addAll(Arrays.asList(result.getData().getPagedata()));
                    }
                    if (orderShowOrgProductSearchListAdapter == null) {
                        orderShowOrgProductSearchListAdapter = new OrderShowOrgProductSearchListAdapter(mActivity, productItemBeans);
                        mLvOrgProductList.setAdapter(orderShowOrgProductSearchListAdapter);

                    } else {
                        orderShowOrgProductSearchListAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        addRequest(AMHttpRequest.withNetErrorProcessor(mActivity, url, type, proc, getTag()));
    }

    /**
     * 监听事件 1 添加对listview的监听事件
     */
    private void initEvent() {
        // 添加对listview的监听事件
        mLvOrgProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent view's adapter rather than by indexing
                // productItemBeans directly.
                SearchProductListBean.ProductItemBean productItemBean = (SearchProductListBean.ProductItemBean) parent.getItemAtPosition(position);
                onOrgProductSelect(productItemBean);
            }
        });

        mLvOrgProductList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 请求下一页数据并追加
                currentPage++;
                // currentPage is raised before the request, so a pull-up asks for the page after
                // the last one requested.
                LoadData();
            }
        });
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_post_order_org_product;

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLvOrgProductList = (PullToRefreshListView) rootView.findViewById(R.id.lv_org_product_list);
        // Only pulling from the end triggers onRefresh, which this fragment uses as "load more"
        // rather than as a reload.
        mLvOrgProductList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initEvent();
    }

    /**
     * Receives the tapped product; the body is empty, so a tap has no effect unless this method is
     * overridden.
     */
    public void onOrgProductSelect(SearchProductListBean.ProductItemBean productItemBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 组织发生变化时，需要通知更新数据
     */
    public void refreshData() {
        Bundle args = getArguments();
        // orgId is read from the arguments on every call; 0 is used when the key is absent.
        orgId = args.getInt("orgId", 0);

        // A zero orgId returns early, before anything is cleared, so the current rows stay on
        // screen.
        if (orgId == 0) {
            return;
        }
        // The old organization's rows are cleared and the adapter notified before the new request,
        // so they are not shown while page 1 loads.
        if (productItemBeans != null) {
            productItemBeans.clear();
            if (orderShowOrgProductSearchListAdapter != null) {
                orderShowOrgProductSearchListAdapter.notifyDataSetChanged();
            }
        }
        // Paging restarts at 1 for the new organization.
        currentPage = 1;
        // 重新加载数据
        LoadData();
    }

}
