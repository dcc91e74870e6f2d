/*
 * Shows the free-buy product list on a generic pull-to-refresh base class that this fragment
 * supplies with a list view, an adapter, an endpoint and a response type. onCreateView injects the
 * list view, lets the base class set itself up, then calls loadData with an optional city name, an
 * optional token and a fixed "from" value. Results arrive in dealWithSuccessData, which appends
 * rows to the shared mData list and passes the server time to the adapter. Tapping a row opens the
 * product detail screen flagged as a free catch. FreeShowListForecastFragment overrides only
 * initUrl and the title.
 */
package com.ixreria.marketing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseHandMarkPullToRefreshFragment;
import com.ixreria.activity.homepages.activities.TitleFragment;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBaseListviewDto;
import com.ixreria.marketing.adapter.FreeShowAdapter;
import com.ixreria.marketing.bean.FreeBuyList;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免费抢购 活动列表界面
 */

public class FreeShowListFragment extends BaseHandMarkPullToRefreshFragment<FreeBuyList,AMBaseListviewDto<FreeBuyList>> implements TitleFragment{

    @InjectView(R.id.lv_free_show)
    PullToRefreshListView mLvFreeShow ;

    private FreeShowAdapter mFreeShowAdapter;
    public static final String PARAM_CITY_NAME = "PARAM_CITY_NAME";

    private String mCityName;
    private String mToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Injection runs first, so mLvFreeShow is already set when the base class and
        // initRefreshView use it.
        ButterKnife.inject(this,view);

        super.onCreateView(inflater, container, savedInstanceState) ;

        Bundle arguments = getArguments() ;
        if (arguments != null){
            mCityName = arguments.getString(PARAM_CITY_NAME);
        }
        mToken = ClientApplication.app.getToken() ;

        Map<String,String> params = new HashMap<String, String>() ;
        // cityName and token are sent only when non-empty, so a missing argument or an empty token
        // simply leaves them out.
        if (!TextUtils.isEmpty(mCityName)){
            params.put("cityName",mCityName) ;
        }

        if (!TextUtils.isEmpty(mToken)){
            params.put("token",mToken) ;
        }

        // "from" is always sent, so the parameter map is never empty.
        params.put("from","app") ;

        this.loadData(params) ;

        mLvFreeShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the inner refreshable list at the clicked position; its long
                // id is cast to int for the "productid" extra, and "is_freecatch" marks the detail
                // screen.
                FreeBuyList item = (FreeBuyList) mLvFreeShow.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("productid", (int) item.getId());
                intent.putExtra("is_freecatch", true);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvFreeShow;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // The adapter wraps the base class's mData list, so rows added to mData in
        // dealWithSuccessData appear after notifyDataSetChanged.
        mFreeShowAdapter = new FreeShowAdapter(getActivity(),mData) ;
        return mFreeShowAdapter;
    }

    @Override
    protected String initUrl() {
        return "https://api.app.example/ixreria/rest/amc/marketing/freebuy/allproducts" ;
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<FreeBuyList>>(){}.getType() ;
    }

    @Override
    protected void dealWithSuccessData(AMBaseListviewDto<FreeBuyList> result) {
        // Each page is appended to mData without clearing it; a null result, page data or list
        // leaves the rows untouched, and the current time is set only when a list is present.
        if (result!=null){
            PageData<FreeBuyList> pageData = result.getData() ;
            if (pageData !=null){
                List<FreeBuyList> data = pageData.getPagedata() ;
                if (data!=null){
                    mData.addAll(data);
                    mFreeShowAdapter.setCurrentTime(pageData.getCurrentTime());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected list view after the base class has torn down its view.
        ButterKnife.reset(this);
    }

    @Override
    public String getFragmentTitle() {
        return "今日疯抢";
    }
}
