/*
 * Lists the products of one discount. initData reads the discount id and name from the launching
 * intent, titles the action bar, attaches an empty adapter and starts the network request. The
 * response reaches processor. On code "0" it turns the returned products into list and pushes them
 * to the adapter through refreshListView; any other code shows the server's message as a toast.
 */
package com.ixreria.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.marketing.MKConstant.MKKey;
import com.ixreria.marketing.MKConstant.MKParams;
import com.ixreria.marketing.adapter.DiscountProductListAdapter;
import com.ixreria.marketing.bean.DiscountProductBean;
import com.ixreria.marketing.bean.DiscountProductListBean;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountProductListActivity extends BaseActivity
{
    private Context mContext;
    /**
     * Stays null until a successful response has been received.
     */
    private List<DiscountProductBean> list;
    private DiscountProductListAdapter mAdapter;

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;

    @InjectView(R.id.lv_discount_product)
    ListView mLvDiscountProduct;

    /**
     * Defaults to 0 when the intent carries no "discount_id" extra, and that 0 is then sent in the
     * request.
     */
    private int discountId;
    private String title;

    @Override
    public int setContentViewResId()
    {
        return R.layout.activity_discount_product_list;
    }

    @Override
    public void initView()
    {
        ButterKnife.inject(this);
    }

    @Override
    public void initData()
    {
        // Must be set before the adapter is built and before requestProduct, both of which use
        // mContext.
        mContext = this;

        Intent intent = getIntent();
        discountId = intent.getIntExtra(MKKey.DISCOUNT_ID, 0);
        title = intent.getStringExtra(MKKey.DISCOUNT_NAME);

        mActionbar.setBack(this);
        mActionbar.setTitle(title);

        mAdapter = new DiscountProductListAdapter(mContext);
        mLvDiscountProduct.setAdapter(mAdapter);

        requestProduct();
    }

    private void refreshListView()
    {
        // A call made before any data has arrived does nothing instead of passing null to the
        // adapter.
        if (list != null) {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void requestProduct()
    {
        Map<String, String> params = new HashMap<String, String>();
        // The request key is "discountId", not the intent key "discount_id". For example, discount
        // 42 is sent as discountId with the value "42".
        params.put(MKParams.DISCOUNT_ID, Integer.toString(discountId));
        String url = AMUrl.appendParams(mContext,
                "http://api.vendor.example/shop/rest/amc/marketing/discount/products", params);
        // The anonymous TypeToken subclass keeps the full nested generic type, so Gson can build
        // AMBasePlusDto<DiscountProductListBean> and not a raw map.
        TypeToken<AMBasePlusDto<DiscountProductListBean>> type =
                new TypeToken<AMBasePlusDto<DiscountProductListBean>>() {};
        AMHttpRequest request =
                AMHttpRequest.withProgressProcessor(mContext, url, type.getType(), processor, getTag());
        addRequest(request);
    }

    /**
     * A field initializer runs when the activity is constructed, so processor is already set by
     * the time initData calls requestProduct.
     */
    private AMNetworkProcessor<AMBasePlusDto<DiscountProductListBean>> processor =
            new AMNetworkProcessor<AMBasePlusDto<DiscountProductListBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DiscountProductListBean> dto)
        {
            super.onPostProcess(dto);
            // A null dto is ignored without any message to the user.
            if (dto != null) {
                if (dto.getCode().equals("0")) {
                    DiscountProductListBean bean = dto.getData();
                    // If the response has no data, the list and the screen are left as they were.
                    if (bean != null) {
                        list = Arrays.asList(bean.getProducts());
                        refreshListView();
                    }
                } else {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }

    };
}
