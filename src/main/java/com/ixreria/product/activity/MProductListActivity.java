/*
 * Shows a paged, pull-to-refresh list of products for the project given by the "projectid" and
 * "projectname" extras. initData starts at page 1 and sends the first request. Each response goes
 * to productProcessor, which passes a successful page to refreshProduct or calls stopLoadFailed.
 * The action field records whether the pending request came from a refresh or a load-more, so
 * either path stops the matching list indicator. Tapping an item opens MProductDetailActivity with
 * that item's id.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.adapter.MProductListAdapter;
import com.ixreria.bean.MProductListBean;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医美-服务列表
 */
public class MProductListActivity extends BaseActivity implements ptrListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.lv_m_product)
    ptrListView mLvMProduct;
    private Context mContext;
    private String cityName;
    private AMHttpRequest mRequest;
    private int projectId;
    private String projectName;
    private List<MProductListBean.MProductListItemBean> mProducts;
    private MProductListAdapter mAdapter;
    private AMLoadingDialog mLoadingDailog;
    /**
     * currentPage starts at 1 and is overwritten by the server's page info. totalPage stays 0
     * until a response carries page info.
     */
    private int currentPage;
    private int totalPage;
    /**
     * True only until the first request starts, so the loading dialog appears for the initial load
     * only.
     */
    private boolean isFirstLoad;
    private PageInfoDto mPage;
    /** 1: refresh; 2: loadmore */
    private int action;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_m_product_list;
    }

    private void initActionBar() {
        mActionbar.setBack(this);
        // With no "projectname" extra, the action bar keeps its default title.
        if (projectName != null) {
            String title = projectName;
            mActionbar.setTitle(title);
        }
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

    }

    @Override
    public void initData() {
        mContext = this;
        Intent mIntent = getIntent();
        projectId = mIntent.getIntExtra("projectid", 0);
        projectName = mIntent.getStringExtra("projectname");
        initActionBar();

        currentPage = 1;
        isFirstLoad = true;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mAdapter = new MProductListAdapter(mContext);
        mLvMProduct.setAdapter(mAdapter);
        // Enables both gestures. They call back onRefresh and onLoadMore through
        // setXListViewListener.
        mLvMProduct.setPullRefreshEnable(true);
        mLvMProduct.setPullLoadEnable(true);
        mLvMProduct.setXListViewListener(this);
        mLvMProduct.setOnItemClickListener(this);
        requestProduct();
    }

    private void requestProduct() {
        Map<String, String> body = new HashMap<String, String>();
        body.put("projectId", Integer.toString(projectId));
        body.put("currentPage", Integer.toString(currentPage));
        String path = "http://api.backend.example/app/rest/amc/search/product/medicalpage";
        String url = AMUrl.appendParams(mContext, path, body);
        // Uses the plain constructor because the processor shows its own loading dialog on the
        // first load.
        mRequest = new AMHttpRequest<AMBasePlusDto<MProductListBean>>(mContext, url,
                new TypeToken<AMBasePlusDto<MProductListBean>>() {
                }.getType(), productProcessor, getTag());
        addRequest(mRequest);

    }

    private AMNetworkProcessor<AMBasePlusDto<MProductListBean>> productProcessor = new AMNetworkProcessor<AMBasePlusDto<MProductListBean>>() {
        @Override
        public void onPreProecss() {
            super.onPreProecss();
            if (isFirstLoad) {
                mLoadingDailog.show();
                isFirstLoad = false;
            }
        }

        @Override
        public void onPostProcess(AMBasePlusDto<MProductListBean> body) {
            super.onPostProcess(body);
            // Hides the dialog on every response, whether or not it was shown.
            mLoadingDailog.hide();
            if (body != null) {
                if (body.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    MProductListBean data = body.getData();
                    if (data != null) {
                        mProducts = Arrays.asList(data.getProducts());
                        mPage = data.getPageinfo();
                        refreshProduct();
                        // Returning here skips stopLoadFailed, because refreshProduct already
                        // stopped the indicator.
                        return;
                    }
                } else {
                    AMToast.show(mContext, body.getMsg(), Toast.LENGTH_SHORT);
                }
            }
            // Reached for a null body, a non-success code or null data.
            stopLoadFailed();

        }
    };

    /**
     * Stops whichever indicator the pending request started. A failed load-more also steps the
     * page back, so after a failed request for page 3 currentPage returns to 2 and the next
     * load-more asks for page 3 again.
     */
    private void stopLoadFailed() {
        if (action == 1) {
            mLvMProduct.stopRefresh();
        } else if (action == 2) {
            mLvMProduct.stopLoadMore();
            currentPage--;
        }
    }

    /**
     * Resets to page 1, and the success path clears the adapter before adding the new page.
     */
    @Override
    public void onRefresh() {
        action = 1;
        currentPage = 1;
        requestProduct();

    }

    /**
     * Loads the next page only while currentPage is below totalPage. For example, page 2 of 3
     * advances to 3, and on page 3 of 3 it stops and shows the end toast. Before any page info
     * arrives, totalPage is 0, so load-more always shows the end toast.
     */
    @Override
    public void onLoadMore() {
        action = 2;
        if (currentPage < totalPage) {
            currentPage++;
            requestProduct();
        } else {
            mLvMProduct.stopLoadMore();
            AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the bean from the adapter, not from a local list, so the position maps to the
        // adapter's accumulated data.
        MProductListBean.MProductListItemBean bean = (MProductListBean.MProductListItemBean) parent.getAdapter()
                .getItem(position);
        gotoProductActivity(bean.getId());
    }

    private void gotoProductActivity(int productId) {
        Intent mIntent = new Intent(this, MProductDetailActivity.class);
        mIntent.putExtra("productid", productId);
        startActivity(mIntent);
    }

    /**
     * Copies paging state from the server when present. A refresh clears the adapter and a
     * load-more appends. The initial load (action 0) appends to the empty adapter without stopping
     * either indicator.
     */
    private void refreshProduct() {
        if (mPage != null) {
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
        }
        if (action == 1) {
            mLvMProduct.stopRefresh();
            mAdapter.clearData();
        } else if (action == 2) {
            mLvMProduct.stopLoadMore();
        }
        mAdapter.addData(mProducts);
        mAdapter.notifyDataSetChanged();
    }

}
