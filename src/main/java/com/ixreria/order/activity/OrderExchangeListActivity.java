/*
 * Submits one order taken from the "orderExchange" intent extra and lists the exchange codes the
 * server returns. If the extra is absent, initData closes the screen. Otherwise makeOrder picks an
 * endpoint, a response type and a processor based on the order's source type. Both processors
 * write into the shared exchanges list and call refreshListView to push it into the adapter.
 * initData relies on the views that initView injects.
 */
package com.ixreria.order.activity;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.adapter.OrderExchangeListAdapter;
import com.ixreria.bean.ExchangeCodes;
import com.ixreria.bean.OrderMakeExchangeBean;
import com.ixreria.bean.OrderMakeDto;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 促销兑换码
 *
 */
public class OrderExchangeListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.inject in initView. The fields stay package-visible so the injector
     * class in this package can assign them.
     */
    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.lv_order_exchange)
    ListView mLvOrderExchange;
    private AMHttpRequest mRequest;
    private OrderExchangeListAdapter mAdapter;
    private Context mContext;
    private OrderMakeDto mOrder;
    /**
     * These are the rows shown by the list. The rush-buy path empties this list and refills it
     * with one code; the purchase path replaces the list object with the server's codes.
     */
    private List<ExchangeCodes> exchanges = new ArrayList<ExchangeCodes>();

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_exchange_list;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mActionbar.setBack(this);
        mActionbar.setTitle(R.string.order_exchange);
    }

    @Override
    public void initData() {
        // mContext must be set before makeOrder runs, since the URL builder and the request both
        // receive it.
        mContext = this;
        mAdapter = new OrderExchangeListAdapter(mContext);
        mLvOrderExchange.setAdapter(mAdapter);

        // Without the order extra there is nothing to submit, so the screen closes instead of
        // sending a request.
        mOrder = (OrderMakeDto) getIntent().getSerializableExtra("orderExchange");
        if (mOrder == null) {
            finish();
        } else {
            makeOrder();
        }
    }

    /**
     * The adapter is given the field again on every refresh because the purchase path replaces
     * exchanges with a new list object.
     */
    private void refreshListView() {
        mAdapter.setData(exchanges);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 处理兑换码响应
     *
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> freeCatchProcessor
            = new AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>() {
        // Only a reply with code "0" and a non-null data map is used, and its "exchangeCode" value
        // becomes the single row. Any other reply leaves the list as it was and keeps the screen
        // open.
        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, String>> dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                String code = dto.getCode();
                if ("0".equals(code)) {
                    Map<String, String> data = dto.getData();
                    if (data != null) {
                        String exchange = data.get("exchangeCode");
                        ExchangeCodes exchangeCodes = new ExchangeCodes();
                        exchangeCodes.setCdKey(exchange);
                        exchanges.clear();
                        exchanges.add(exchangeCodes);
                        refreshListView();
                    }
                }
            }
        }
    };

    /**
     * With code "0" and data, every exchange code returned is listed. With any other code, the
     * server message is shown as a toast and the screen closes.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>> processor
            = new AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderMakeExchangeBean> dto) {
            super.onPostProcess(dto);
            if (dto != null) {
                if (dto.getCode().equals("0")) {
                    OrderMakeExchangeBean data = dto.getData();
                    if (data != null) {
                        // Arrays.asList wraps the returned array in a fixed-size list, replacing
                        // the field rather than refilling it.
                        exchanges = Arrays.asList(data.getExchangeCodes());
                        refreshListView();
                    }
                } else {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }
    };

    /**
     * 提交订单
     *
     */
    private void makeOrder() {
        // Both endpoints take the token and the source type. The remaining parameters depend on
        // which endpoint is chosen.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mOrder.getToken());
        params.put("sourceType", Integer.toString(mOrder.getSourceType()));
        String baseUrl;
        // Source type 3 goes to the rush-buy endpoint with only freeBuyId added. Any other value,
        // for example 1, goes to the purchase endpoint with product id, product type, source id
        // and product count.
        if (mOrder.getSourceType() == 3) {
            baseUrl = "https://api.clinicapp.example/clinicapp/rest/amc/marketing/rushBuy";
            params.put("freeBuyId", Integer.toString(mOrder.getFreeBuyId()));
        } else {
            baseUrl = "https://api.clinicapp.example/clinicapp/rest/amc/orders/purchase4Medical";
            params.put("productId", Integer.toString(mOrder.getProductId()));
            params.put("productType", Integer.toString(mOrder.getProductType()));
            params.put("sourceId", Integer.toString(mOrder.getSourceId()));
            params.put("prodNum", Integer.toString(mOrder.getProductNum()));
        }

        String url = AMUrl.appendParams(mContext, baseUrl, params);
        // This repeats the earlier test so the response type and processor match the chosen
        // endpoint. The rush-buy call is parsed as a string map, the purchase call as an
        // OrderMakeExchangeBean.
        if (mOrder.getSourceType() == 3) {
            mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
                    new TypeToken<AMBasePlusDto<Map<String, String>>>() {
                    }.getType(), freeCatchProcessor, getTag());
        } else {
            mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
                    new TypeToken<AMBasePlusDto<OrderMakeExchangeBean>>() {
                    }.getType(), processor, getTag());
        }
        // The result is delivered to the processor chosen above, tagged with this activity's
        // getTag value.
        addRequest(mRequest);
    }

}
