/*
 * Lists the products for the orgId passed in the intent in a pull-to-refresh list and opens a
 * product's detail screen on tap. The base activity does the loading: this class names the search
 * endpoint, the Gson response type, the list view and its adapter, and appends each successful
 * page to the shared mData list. onCreate sends the first request with that orgId and the
 * longitude and latitude stored in UserSP.
 */
package com.ixreria.activity.homepages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.adapter.ProductsListAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.PageData;
import com.ixreria.bean.Product;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsListActivity extends BaseHandMarkPullToRefreshActivity<Product, AMBaseListviewDto<Product>> implements AdapterView.OnItemClickListener {


    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvProductDetail;

    public static final String PARAM_ORG_ID = "ORG_ID";

    @Override
    protected String initUrl() {
        return AMUrl.POST_ORDER_SHOW_ORG_PRODUCT_SEARCH;
    }

    @Override
    protected void dealWithSuccessData(PageData<Product> data) {
        // Each non-empty page is appended to mData; a null or empty page list changes nothing.
        List<Product> pagedata = data.getPagedata();
        if (pagedata != null && pagedata.size() > 0) {
            mData.addAll(pagedata);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("项目");
        String orgId = getIntent().getStringExtra(PARAM_ORG_ID);
        // A missing or empty PARAM_ORG_ID extra stops the activity with an exception before any
        // request.
        if (TextUtils.isEmpty(orgId)) {
            throw new RuntimeException("you must pass orgId to this class");
        }
        // This dereferences the injected list, so injection must be done by the time
        // super.onCreate returns.
        mLvProductDetail.setOnItemClickListener(this);
        Map<String, String> params = new HashMap<>();
        // Values are concatenated onto an empty string so every parameter is a String.
        params.put("orgId", "" + orgId);
        params.put("longitude", "" + UserSP.getInstance().getLongitude());
        params.put("latitude", "" + UserSP.getInstance().getLatitude());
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
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<Product>>() {
        }.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product product = (Product) mLvProductDetail.getRefreshableView().getItemAtPosition(position);
        Intent intent = new Intent(ProductsListActivity.this, ProductDetailActivityV2.class);
        // The id is cast to int before being passed as productid, and is_freecatch is always false
        // from this screen.
        intent.putExtra("productid", (int) product.getId());
        intent.putExtra("is_freecatch", false);
        startActivity(intent);
    }
}
