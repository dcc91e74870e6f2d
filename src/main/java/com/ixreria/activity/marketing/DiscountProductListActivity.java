/*
 * Shows the products of one discount in a plain ListView. initData reads discount_id and
 * discount_name from the intent, attaches an empty adapter and sends one request with a progress
 * indicator. The shared processor receives the typed response and, on success, hands the products
 * to the adapter; on failure it toasts the server message.
 */
package com.ixreria.activity.marketing;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.DiscountProductListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DiscountProductBean;
import com.ixreria.bean.DiscountProductListBean;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountProductListActivity extends BaseActivity {
    @ViewInject(R.id.lv_discount_product)
    ListView mLvDiscountProduct;

    private DiscountProductListAdapter mAdapter;

    private Context mContext;
    private int discountId;
    private String title;

    private List<DiscountProductBean> list;

    /**
     * A null result is ignored, and a successful response without data leaves the list as it was.
     */
    private AMNetworkProcessor<AMBasePlusDto<DiscountProductListBean>> processor = new AMNetworkProcessor<AMBasePlusDto<DiscountProductListBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DiscountProductListBean> result) {
            super.onPostProcess(result);
            if (result != null) {
                if (result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    DiscountProductListBean data = result.getData();
                    if (data != null) {
                        // Arrays.asList gives a fixed-size list backed by the products array, so
                        // code holding it must not add or remove items.
                        list = Arrays.asList(data.getProducts());
                        refreshListView();
                    }
                } else {
                    AMToast.show(mContext, result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void refreshListView() {
        if (list != null) {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_discount_product_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // mContext is set first because the adapter, the URL builder and the processor's toast all
        // use it.
        mContext = this;
        Intent intent = getIntent();
        // A missing discount_id defaults to 0, which is still sent as discountId 0.
        discountId = intent.getIntExtra("discount_id", 0);
        title = intent.getStringExtra("discount_name");
        setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mAdapter = new DiscountProductListAdapter(mContext);
        mLvDiscountProduct.setAdapter(mAdapter);
        requestProduct();
    }

    private void requestProduct() {
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("discountId", Integer.toString(discountId));
        // The request is registered through addRequest under this activity's tag, and its parsed
        // result goes to processor.
        String url = AMUrl.appendParams(mContext, AMUrl.DISCOUNT_PRODUCTS_URL, httpParams);
        addRequest(AMHttpRequest.withProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<DiscountProductListBean>>() {
        }.getType(), processor, getTag()));
    }
}
