/*
 * Lists the products of one organization in a pull-to-refresh list activity. onCreate reads the
 * ORG_ID extra, then calls loadData with orgId plus the stored longitude and latitude. The base
 * activity takes the layout, view binding, list, adapter, endpoint and Gson type from the
 * overridden hooks. dealWithSuccessData appends accepted pages to mData, shared with
 * ProductsListAdapter, and a tap opens ProductDetailActivity for that product.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.homepages.adapter.ProductsListAdapter;
import com.ixreria.activity.homepages.bean.Product;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目列表页面
 */

public class ProductsListActivity extends BaseHandMarkPullToRefreshActivity<Product, AMBaseListviewDto<Product>> implements AdapterView.OnItemClickListener{

    public static final String PARAM_ORG_ID = "ORG_ID";

    @InjectView(R.id.lv_product_detail)
    PullToRefreshListView mLvProductDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("项目");

        // An absent or empty ORG_ID throws, so the activity cannot run without an organization.
        String orgId = getIntent().getStringExtra(PARAM_ORG_ID);

        if (TextUtils.isEmpty(orgId)) {
            throw new RuntimeException("you must pass orgId to this class");
        }

        // mLvProductDetail is used after super.onCreate, so it depends on initView having bound it
        // by this point.
        mLvProductDetail.setOnItemClickListener(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("orgId", orgId + "");
        // Coordinates are sent as text through string concatenation, whatever UserSP holds.
        params.put("longitude", UserSP.getInstance().getLongitude()+"");
        params.put("latitude", UserSP.getInstance().getLatitude()+"");
        loadData(params);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvProductDetail;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new ProductsListAdapter(this, mData);
    }

    @Override
    protected String initUrl() {
        return "https://api.clinicapp.example/ixreria/rest/amc/product/orgproductspage";
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Product>>() {}.getType();
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<Product> productAMBaseListviewDto) {
        // Only a response whose code is "0" is added; any other code leaves the list unchanged,
        // and accepted results are appended to earlier pages.
        if (productAMBaseListviewDto != null && productAMBaseListviewDto.getCode().equals("0")) {
            mData.addAll(productAMBaseListviewDto.getData().getPagedata());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_products_list;
    }

    @Override
    public void initView() {
        // Binds mLvProductDetail from the activity's content view, so the layout from
        // setContentViewResId must already be set.
        ButterKnife.inject(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product p = (Product) mLvProductDetail.getRefreshableView().getItemAtPosition(position);
        Intent productIntent = new Intent(this, ProductDetailActivity.class);
        // The product id is cast to int for the "productid" extra, and is_freecatch is always
        // false from this screen.
        productIntent.putExtra("productid", (int)p.getId());
        productIntent.putExtra("is_freecatch", false);
        startActivity(productIntent);
    }
}
