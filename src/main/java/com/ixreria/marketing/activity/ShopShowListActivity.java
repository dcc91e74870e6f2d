/*
 * Shows a paged list of shops in a pull-to-refresh list. initData wires the action bar, adapter
 * and list listeners, then requestData asks for currentPage. Each response goes to processor,
 * which stops the running indicator and passes the page's items to refreshListView. The action
 * field ties a gesture to its response: 1 means refresh, which replaces the rows, and 2 means load
 * more, which appends them. After each successful response, the page counters are overwritten from
 * the server's page info.
 */
package com.ixreria.marketing.activity;

import android.content.Context;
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
import com.ixreria.adapter.ShopShowListAdapter;
import com.ixreria.bean.ShopShowListBean;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopShowListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ptrListView.IXListViewListener {

    @InjectView(R.id.actionbar)
    AMActionBar mActionbar;
    @InjectView(R.id.lv_shop_show)
    ptrListView mLvShopShow;

    private Context mContext;
    private AMHttpRequest mRequest;
    private PageInfoDto mPage;
    private int currentPage;
    private int totalPage;
    private List<ShopShowListBean.ShopShowBean> mShops;
    /**
     * Stays 0 until the first pull, so the first response neither stops an indicator nor clears
     * the adapter; its rows are simply appended.
     */
    private int action;// 1: refresh 2:load

    private ShopShowListAdapter mAdapter;

    /**
     * Set in initData and cleared by the first onPreProecss, so the blocking dialog appears for
     * the first request only; later requests rely on the list's own indicators.
     */
    private boolean isFirstLoad;
    private AMLoadingDialog mLoadingDailog;

    private String cityName;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_shop_show_list;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        mContext = this;
        mActionbar.setBack(this);
        mActionbar.setTitle(R.string.product_shop_show);
        currentPage = 1;
        isFirstLoad = true;
        mLoadingDailog = new AMLoadingDialog(mContext);
        mAdapter = new ShopShowListAdapter(mContext);
        mLvShopShow.setAdapter(mAdapter);
        mLvShopShow.setPullRefreshEnable(true);
        mLvShopShow.setPullLoadEnable(true);
        mLvShopShow.setXListViewListener(this);
        mLvShopShow.setOnItemClickListener(this);
        requestData();
    }

    private AMNetworkProcessor<AMBasePlusDto<ShopShowListBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ShopShowListBean>>() {
        @Override
        public void onPreProecss() {
            super.onPreProecss();
            if (isFirstLoad) {
                mLoadingDailog.show();
                isFirstLoad = false;
            }
        }

        @Override
        public void onPostProcess(AMBasePlusDto<ShopShowListBean> dto) {
            super.onPostProcess(dto);
            // Hiding runs on every response, including those for which the dialog was never shown.
            mLoadingDailog.hide();
            if (action == 1) {
                mLvShopShow.stopRefresh();
            } else if (action == 2) {
                mLvShopShow.stopLoadMore();
            }
            if (dto != null) {
                // Only a SUCCESS code with non-null data changes the list. Any other code shows
                // the server's message as a toast, and a null dto leaves the list as it was.
                if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    ShopShowListBean data = dto.getData();
                    if (data != null) {
                        // Arrays.asList gives a fixed-size list backed by the page array.
                        mShops = Arrays.asList(data.getPagedata());
                        mPage = data.getPageinfo();
                        refreshListView();
                    }
                } else {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void requestData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currentPage", Integer.toString(currentPage));
        String url = AMUrl.appendParams(mContext, AMUrl.SHOP_SHOW_URL,
                params);
        mRequest = new AMHttpRequest(mContext, url,
                new TypeToken<AMBasePlusDto<ShopShowListBean>>() {
                }.getType(), processor, getTag());
        addRequest(mRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        action = 1;
        // Goes back to page 1; with action 1, refreshListView clears the old rows before adding
        // the new page.
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        action = 2;
        // totalPage is 0 until a response carries page info, so a pull-up before then only stops
        // the indicator and shows the end toast. For example, at page 2 of 3 page 3 is requested,
        // while at page 3 of 3 nothing is sent.
        if (currentPage < totalPage) {
            currentPage++;
            requestData();
        } else {
            mLvShopShow.stopLoadMore();
            AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
        }
    }

    private void refreshListView() {
        if (mPage != null) {
            // The server's numbers replace the local ones, so currentPage follows whatever page
            // the server says it returned.
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
        }
        // A refresh clears the old rows first, so page 1 replaces the list; a load-more keeps them
        // and appends the new page after them.
        if (action == 1) {
            mLvShopShow.stopRefresh();
            mAdapter.clearData();
        } else if (action == 2) {
            mLvShopShow.stopLoadMore();
        }
        mAdapter.addData(mShops);
        mAdapter.notifyDataSetChanged();
    }
}
