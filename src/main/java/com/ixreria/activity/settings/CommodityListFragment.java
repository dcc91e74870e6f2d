/*
 * Lists the user's orders, filtered by the pay and order status that a subclass supplies through
 * getStatus, in a pull-to-refresh list. initData reads that status and builds the request
 * parameters from the stored login token. onResume then refreshes the token, clears the list and
 * reloads it, so each time the fragment returns it starts from the first page. Each page of
 * results is appended to mData by dealWithSuccessData. Tapping a row opens OrderDetailActivity
 * with that order's id.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.activity.homepages.TitleFragment;
import com.ixreria.adapter.CommodityListAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.CommodityBean;
import com.ixreria.bean.CommodityStatus;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseHandMarkPullToRefreshFragment;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for order lists. Subclasses supply the title and the
 * order/pay status to list.
 */
public abstract class CommodityListFragment extends
        BaseHandMarkPullToRefreshFragment<CommodityBean, AMBaseListviewDto<CommodityBean>> implements TitleFragment {

    public static final String PARAM_ORDER_STATUS = "PARAM_ORDER_STATUS";
    public static final String PARAM_PAY_STATUS = "PARAM_PAY_STATUS";

    /**
     * Login token read from ClientApplication; it is refreshed in onResume so a later login is
     * picked up.
     */
    private String mToken;

    /**
     * Filter supplied by the subclass; mPayStatus and mOrderStatus are copied out of it once in
     * initData.
     */
    private CommodityStatus mCommodityStatus;
    private String mPayStatus = null;
    private String mOrderStatus = null;

    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvCommodity;

    /**
     * Appends rather than replaces, so pages accumulate; the list is emptied only by clearDataSet
     * in onResume. A null page or an empty page leaves the list and adapter untouched.
     */
    @Override
    protected void dealWithSuccessData(PageData<CommodityBean> pageData) {
        if (pageData != null) {
            List<CommodityBean> entityList = pageData.getPagedata();
            if (entityList != null && entityList.size() > 0) {
                mData.addAll(entityList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public abstract String getFragmentTitle();

    public abstract CommodityStatus getStatus();

    /**
     * The anonymous TypeToken subclass keeps the generic type AMBaseListviewDto<CommodityBean>,
     * which a plain class literal would lose, so the response can be parsed into it.
     */
    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<CommodityBean>>() {
        }.getType();
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new CommodityListAdapter(getActivity(), mData);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // getStatus must return non-null here, since its pay and order status are read at once.
        mCommodityStatus = getStatus();
        mPayStatus = mCommodityStatus.getPayStatus();
        mOrderStatus = mCommodityStatus.getOrderStatus();

        mLvCommodity.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.bg_gray_solid));
        // The divider height is given in pixels, so the gap between rows will look different on
        // screens of different density.
        mLvCommodity.getRefreshableView().setDividerHeight(22);

        mToken = ClientApplication.app.getToken();

        // params are only built on a fresh start
        if (savedInstanceState == null) {
            if (!TextUtils.isEmpty(mToken)) {
                // The server expects the key "ordersStatus", with an s, for the order filter.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", mToken);
                params.put("payStatus", mPayStatus);
                params.put("ordersStatus", mOrderStatus);
                mParams = params;
            } else {
                // Without a token mParams is not built here; onResume builds it once a token
                // exists.
                AMToast.show(ClientApplication.app.getApplicationContext(), "请登录后再试...", Toast.LENGTH_SHORT);
            }
        }

        mLvCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the inner list view rather than from mData by index, so
                // any header rows that view adds are already allowed for in the position.
                CommodityBean commodityBean = (CommodityBean) mLvCommodity.getRefreshableView().getItemAtPosition(
                        position);
                long pid = commodityBean.getId();

                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The numeric id is passed as a string extra; OrderDetailActivity reads it under
                // "PARAM_ORDER_ID".
                intent.putExtra("PARAM_ORDER_ID", pid + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvCommodity;
    }

    @Override
    protected String initUrl() {
        return AMUrl.ORDER_LISTS;
    }

    @Override
    public void initView() {
        super.initView();
        // Looks the list up again in the inflated root so mLvCommodity is set before initData
        // configures it.
        mLvCommodity = (PullToRefreshListView) this.rootView.findViewById(R.id.ptr_list);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is re-read on every resume so a login made elsewhere is used. If mParams was
        // never built and a token now exists, it is built here.
        mToken = ClientApplication.app.getToken();
        // override params with latest token
        if (!TextUtils.isEmpty(mToken)) {
            // Covers the case where initData ran without a token, or after a restore, when no map
            // was built. The pay and order status set here come from initData.
            if (mParams == null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("payStatus", mPayStatus);
                params.put("ordersStatus", mOrderStatus);
                mParams = params;
            }
            // Put on every resume, so an existing map always carries the newest token.
            mParams.put("token", mToken);

        }
        // reload the list from scratch
        clearDataSet();

        // When no token exists and no map was ever built, null is passed on to loadData.
        loadData(mParams);

    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

}
