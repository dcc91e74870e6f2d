/*
 * Pages through the products for one classify value in a pull-to-refresh list. Refresh reloads
 * page 1 and replaces the rows, while load-more asks for the next page and appends it. The action
 * field tells the single shared processor which gesture started the request. On success the
 * server's page info resets currentPage and totalPage; on failure a load-more's page increment is
 * rolled back.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.PageInfoDto;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.product.adapter.ProductsListAdapter;
import com.ixreria.product.bean.ProductsBean;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsActivity extends BaseActivity implements ptrListView.IXListViewListener {
    @InjectView(R.id.lv_products)
    ptrListView mLvProducts;
    private Context mContext;
    private ProductsListAdapter mAdapter;
    /**
     * The page number sent with each request, starting at 1. The server's own value replaces it
     * after each successful response.
     */
    private int currentPage;
    /**
     * Limits the loading dialog to the first request; later ones rely on the list's own
     * indicators.
     */
    private boolean isFirstLoad;
    private AMLoadingDialog mLoadingDailog;
    private PageInfoDto mPage;
    /**
     * Stays 0 until a response with page info arrives. Until then onLoadMore finds 1 < 0 false and
     * shows the end-of-list toast.
     */
    private int totalPage;
    private AMHttpRequest mRequest;
    private int mClassify;
    private ProductsBean.ProductsItemBean[] products;
    private List<ProductsBean.ProductsItemBean> list ;
    // 1 = pull to refresh, 2 = load more
    private int action;


    @Override
    public int setContentViewResId() {
        return R.layout.activity_products;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        mContext = this;
        currentPage = 1;
        isFirstLoad = true;

        mLoadingDailog = new AMLoadingDialog(mContext);

        mAdapter = new ProductsListAdapter(this);
        mLvProducts.setAdapter(mAdapter);
        mLvProducts.setPullRefreshEnable(true);
        mLvProducts.setPullLoadEnable(true);
        mLvProducts.setXListViewListener(this);

        // A missing extra is sent as classify=0.
        mClassify = getIntent().getIntExtra("classify",0);

        getListData();

    }

    @Override
    public void onRefresh() {
        action = 1;
        // Refresh always restarts at page 1, so undoLoadMorePage has nothing to roll back for it.
        currentPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        action = 2;
        // With currentPage 2 and totalPage 3, page 3 is requested. At 3 of 3 no request is sent;
        // the footer is stopped and the end toast is shown.
        if (currentPage < totalPage) {
            currentPage++;
            getListData();
        } else {
            mLvProducts.stopLoadMore();
            AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
        }
    }

    private AMNetworkProcessor<AMBasePlusDto<ProductsBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductsBean>>() {
        @Override
        public void onPreProecss() {
            super.onPreProecss();
            if (isFirstLoad) {
                mLoadingDailog.show();
                isFirstLoad = false;
            }
        }

        @Override
        public void onPostProcess(AMBasePlusDto<ProductsBean> dto) {
            super.onPostProcess(dto);
            // The dialog and both indicators are stopped before the result is examined, so a
            // failed response does not leave the list spinning.
            mLoadingDailog.hide();
            stopLoad();
            if (dto == null) {
                undoLoadMorePage();
                return;
            }
            // The code "0" marks success; any other code is treated as an error and its message is
            // shown.
            if (dto.getCode().equals("0")) {
                final ProductsBean data = dto.getData();
                if (data == null) {
                    undoLoadMorePage();
                    return;
                }
                // Stored in fields because refreshData reads them instead of taking parameters.
                products = data.getProducts();
                mPage = data.getPageinfo();
                refreshData();
            } else {
                undoLoadMorePage();
                AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * onLoadMore raises currentPage before sending, so a failed load-more lowers it again and the
     * next attempt asks for the same page. For example, 2 goes to 3, the request fails, and it
     * returns to 2.
     */
    private void undoLoadMorePage() {
        if (action == 2) {
            currentPage--;
        }
    }

    private void stopLoad() {
        mLvProducts.stopRefresh();
        mLvProducts.stopLoadMore();
    }

    /**
     * Each call replaces mRequest and queues a new request with the current classify and page
     * values.
     */
    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("classify", Integer.toString(mClassify));
        params.put("currentPage", Integer.toString(currentPage));
        String url = AMUrl.appendParams(mContext, "http://api.vendor.example/ixreria/rest/amc/product/productspage",params);
        mRequest = new AMHttpRequest<>(mContext,url,new TypeToken<AMBasePlusDto<ProductsBean>>() {
        }.getType(),processor,getTag());
        addRequest(mRequest);
    }



    /**
     * Adopts the server's page numbers first, so later load-more checks use them. Action 1 clears
     * the old rows before adding and action 2 appends. Action 0, the initial load, matches neither
     * branch and simply adds the first page.
     */
    private void refreshData() {
        if (mPage != null) {
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
        }

        if (action == 1) {
            mLvProducts.stopRefresh();
            mAdapter.clearData();
        } else if (action == 2) {
            mLvProducts.stopLoadMore();
        }
        mAdapter.addData(Arrays.asList(products));
        mAdapter.notifyDataSetChanged();
    }

}
