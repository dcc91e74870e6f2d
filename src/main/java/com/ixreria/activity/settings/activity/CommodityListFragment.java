/*
 * Base class for order list screens filtered by pay and order status. Each subclass supplies a
 * CommodityStatus and a title; this class builds the request parameters, loads pages through the
 * pull-to-refresh base, and opens order details on a tap. onCreateView binds the list and reads
 * the status. onResume refreshes the token and reloads from an empty list, and dealWithSuccessData
 * appends each successful page. mParams, mData and mAdapter come from the base class and are
 * shared by these steps.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshFragment;
import com.ixreria.activity.homepages.activities.TitleFragment;
import com.ixreria.activity.settings.adapter.CommodityListAdapter;
import com.ixreria.activity.settings.bean.CommodityBean;
import com.ixreria.activity.settings.bean.CommodityStatus;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class CommodityListFragment extends BaseHandMarkPullToRefreshFragment<CommodityBean, AMBaseListviewDto<CommodityBean>> implements TitleFragment {
    public static final String PARAM_PAY_STATUS = "PARAM_PAY_STATUS";
    public static final String PARAM_ORDER_STATUS = "PARAM_ORDER_STATUS";

    @InjectView(R.id.lv_commodity)
    PullToRefreshListView mLvCommodity;

    /**
     * Filter values copied from getStatus in onCreateView; onResume reuses them when it has to
     * rebuild the parameters.
     */
    private String mPayStatus = null;
    private String mOrderStatus = null;
    private CommodityStatus mCommodityStatus;
    /**
     * Last token read from ClientApplication; it is read again on every resume, so a login made
     * elsewhere is picked up.
     */
    private String mToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_list, container, false);
        // Binding happens before the superclass call, so mLvCommodity is already set when any
        // base-class setup runs.
        ButterKnife.inject(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        // getStatus is called here, so a subclass must be able to answer it by the time the view
        // is created.
        mCommodityStatus = getStatus();
        mPayStatus = mCommodityStatus.getPayStatus();
        mOrderStatus = mCommodityStatus.getOrderStatus();

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.bg_gray_solid);
        mLvCommodity.getRefreshableView().setDivider(dividerDrawable);
        // The divider height is in pixels, not dp.
        mLvCommodity.getRefreshableView().setDividerHeight(22);
        mToken = ClientApplication.app.getToken();
        // Parameters are built only on a fresh creation. When state is restored, mParams is left
        // as it is, and onResume fills it in if it is null.
        if (savedInstanceState == null) {
            if (!TextUtils.isEmpty(mToken)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", mToken);
                params.put("payStatus", mPayStatus);
                params.put("ordersStatus", mOrderStatus);
                mParams = params;
            }else{
                // Without a token no parameters are set here, and onResume still loads with
                // whatever mParams holds.
                AMToast.show(ClientApplication.app.getApplicationContext(), "请登录后再试...", Toast.LENGTH_SHORT);
            }
        }
        mLvCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the wrapped ListView at the clicked position. Its numeric
                // ID goes out as a string, so 42 becomes "42".
                CommodityBean item = (CommodityBean)mLvCommodity.getRefreshableView().getItemAtPosition(position);
               long orderId = item.getId();
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("PARAM_ORDER_ID", "" + orderId);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rereads the token and writes it into mParams, replacing an older value. If
        // mParams is still null while a token exists, it is rebuilt from the stored statuses.
        mToken = ClientApplication.app.getToken();
        if(!TextUtils.isEmpty(mToken)){
            if(null == mParams) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("payStatus", mPayStatus);
                params.put("ordersStatus", mOrderStatus);
                mParams = params;
            }
            mParams.put("token", mToken);
        }
        // The list is emptied before loading because dealWithSuccessData only appends; otherwise
        // the rows from the last visit would stay above the new first page.
        clearDataSet();
        loadData(mParams);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvCommodity;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new CommodityListAdapter(getActivity(), mData);
    }

    @Override
    protected String initUrl() {
        return "http://api.shop.example/ixreria/rest/amc/orders/search";
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<CommodityBean>>() {
        }.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<CommodityBean> commodityBeanAMBaseListviewDto) {
        // A null reply, or any code other than "0", leaves the list unchanged. On success the
        // page's rows are appended after those already shown.
        if (null != commodityBeanAMBaseListviewDto && commodityBeanAMBaseListviewDto.getCode().equals("0")) {
            mData.addAll(commodityBeanAMBaseListviewDto.getData().getPagedata());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the list reference after the base class has torn down the view.
        ButterKnife.reset(this);
    }

    /**
     * Each subclass supplies its own title here and its pay/order filter through getStatus.
     */
    @Override
    public abstract String getFragmentTitle();

    public abstract CommodityStatus getStatus();
}
