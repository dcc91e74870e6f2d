/*
 * Shows one paged, pull-to-refresh product list filtered by category, type, sort and top classify,
 * with results from the product search URL. setParams must be called before initData, because
 * initData sends the first request from those fields. currentPage holds the next page to ask for:
 * it starts at 1, each successful response moves it one past the server's current page, and
 * pull-down or a sort broadcast resets it and clears the adapter. Each instance registers its own
 * receiver for the "ixreria.com.sort" action in initData and unregisters it in onDestroy with the
 * same context.
 */
package com.ixreria.fragment.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.adapter.LifeProductListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.LifeProductListBean;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Life base Fragment.
 */
public class LifeBaseFragment extends BaseV4Fragment {

    /**
     * Filled by ViewUtils.inject in initView, which must run before initData uses it.
     */
    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mListView;

    private LifeProductListAdapter mAdapter;
    /**
     * Page info from the last successful response; refreshListView reads it to advance
     * currentPage.
     */
    private PageInfoDto mPage;
    /**
     * Replaced by each response with that page alone; the adapter holds the accumulated rows.
     */
    private List<LifeProductListBean.ProductBean> mList = new ArrayList<>();
    private PageInfoBean getPageinfo;
    private int totalPage;
    private int currentPage;
    /**
     * A value of 0 for category, type or top classify, or an empty sort, leaves that filter out of
     * the request.
     */
    private int mCategoryId;
    private int mType;
    private String mSort;
    private int mTopClassify;
    private Context mContext;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        // BOTH enables the two pull directions that initEvent handles: down reloads from page 1,
        // up loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new LifeProductListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(productItemClickListener);
        mListView.setDividerDrawable(null);
        currentPage = 1;
        IntentFilter filter= new IntentFilter();
        filter.addAction("ixreria.com.sort");
        // Registered on the activity context; onDestroy unregisters from the same mContext.
        mContext.registerReceiver(sortReceiver,filter);
        initEvent();
        requestData();
    }
    /**
     * Example from LifeProductFragment: the "newest" tab calls setParams(0, 0, "5.2",
     * topClassify), so only orderBy and topClassify join the location fields.
     */
    public void setParams(int categoryId, int type,String sort,int topClassify){
        this.mCategoryId = categoryId;
        this.mType = type;
        this.mSort = sort;
        this.mTopClassify = topClassify;
    }

    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LifeProductListBean.ProductBean item = (LifeProductListBean.ProductBean) parent.getAdapter().getItem(position);
            gotoProductDetailActivity(item.getId());
        }
    };


    private void gotoProductDetailActivity(int id) {
        // go to detail
        Intent i = new Intent(mContext, ProductDetailActivityV2.class);
        i.putExtra("productid", id);
        startActivity(i);
    }

    /**
     * Each instance registers this receiver, so one sort broadcast re-sorts and reloads every live
     * list at once.
     */
    private BroadcastReceiver sortReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("ixreria.com.sort")){
                mSort = intent.getStringExtra("sort");
                // Resetting the page and clearing the rows before the request lets the response
                // fill an empty list from page 1.
                currentPage = 1;
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                requestData();
            }
        }
    };

    private void initEvent() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for currentPage as already advanced by the previous response, so no
                // increment is needed here.
                requestData();
            }
        });
    }


    @Override
    public void initView() {
        ViewUtils.inject(this, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(sortReceiver);
    }

    private void requestData(){
        Map<String, String> params = new HashMap<String, String>();
        String cityName = UserSP.getInstance().getCityName();
        String longitude = UserSP.getInstance().getLongitude();
        String lantitude = UserSP.getInstance().getLatitude();
        // City, longitude and latitude come from UserSP and are always added, unlike the optional
        // filters below.
        params.put("currentPage", Integer.toString(currentPage));
        if(mType != 0)
            params.put("type", Integer.toString(mType));
        if(mCategoryId != 0)
            params.put("categoryId", Integer.toString(mCategoryId));
        params.put("cityName", cityName);
        params.put("lon", longitude);
        params.put("lat", lantitude);
        if(!TextUtils.isEmpty(mSort))
            params.put("orderBy", mSort);
        if(mTopClassify != 0) {
            params.put("topClassify", Integer.toString(mTopClassify));
        }
        // Only when the sort value is exactly "6.1" is distanceSort=1 sent in addition to orderBy.
        if("6.1".equals(mSort)){
            params.put("distanceSort","1");
        }
        String url = AMUrl.appendParams(getActivity(), AMUrl.SEARCH_PRODUCT_URL, params);
        Type type = new TypeToken<AMBasePlusDto<LifeProductListBean>>() {}.getType();
        // The request is tagged with getTag(), and the response reaches the processor below.
        addRequest(AMHttpRequest.withNetErrorAndErrorCodeProcessor(mContext, url, type, processor,
                getTag()));
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    private AMNetworkProcessor<AMBasePlusDto<LifeProductListBean>> processor
             = new AMNetworkProcessor<AMBasePlusDto<LifeProductListBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<LifeProductListBean> data) {
            super.onPostProcess(data);
            // Only a SUCCESS code with non-null data changes the list; any other reply leaves the
            // rows and currentPage as they were.
            if (data != null && AMConstant.AMResponseType.SUCCESS.equals(data.getCode())) {
                LifeProductListBean lifeProductListBean = data.getData();
                if(lifeProductListBean != null) {
                    mList = Arrays.asList(lifeProductListBean.getPagedata());
                    mPage = lifeProductListBean.getPageinfo();
                    refreshListView();
                }
            }
            // Runs on every reply, success or not, so the pull indicator is always dismissed.
            mListView.onRefreshComplete();
        }
    };

    /**
     * Example: a response reporting page 2 sets currentPage to 3, so the next pull-up asks for
     * page 3; if page info is null, currentPage stays put and the same page is asked for again.
     */
    private void refreshListView() {
        if (mPage != null) {
            currentPage = mPage.getCurrentPage();
            totalPage = mPage.getTotalPage();
            currentPage += 1;
        }
        // Appends rather than replaces; only pull-down and sort changes clear the adapter first.
        mAdapter.addData(mList);
        mAdapter.notifyDataSetChanged();
    }
}
