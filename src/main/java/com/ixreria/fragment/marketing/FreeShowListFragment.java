/*
 * Shows a pull-to-refresh list of "free buy" items from a single fixed endpoint, built on a
 * generic paging base fragment that this class feeds with a URL, a Gson type, an adapter and a
 * refresh view. initData gathers the request parameters and starts the load. dealWithSuccessData
 * appends each returned page and passes the server's current time to the adapter. A tap opens the
 * product detail screen flagged as a free-catch item.
 */
package com.ixreria.fragment.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixreria.activity.homepages.TitleFragment;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.adapter.FreeShowAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.FreeBuyList;
import com.ixreria.bean.PageData;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.fragment.BaseHandMarkPullToRefreshFragment;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeShowListFragment extends BaseHandMarkPullToRefreshFragment<FreeBuyList, AMBaseListviewDto<FreeBuyList>> implements TitleFragment {
    @ViewInject(R.id.ptr_list)
    PullToRefreshListView mLvFreeShow;
    private FreeShowAdapter mFreeShowAdapter;
    public static final String PARAM_CITY_NAME = "PARAM_CITY_NAME";
    private String mCityName = null;
    private String mToken = null;

    @Override
    protected void dealWithSuccessData(PageData<FreeBuyList> data) {
        // A null page, or a page with an empty or null list, leaves mData and the adapter
        // untouched, so the list is never cleared here.
        if (data != null) {
            List<FreeBuyList> list = data.getPagedata();
            if (list != null && list.size() > 0) {
                mData.addAll(list);
                // The server time is set on the typed adapter field before the refresh, so rows
                // are redrawn against the newest time.
                mFreeShowAdapter.setCurrentTime(data.getCurrentTime());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // initData reads mLvFreeShow for the item listener, and initRefreshView returns it, so
        // this lookup must already have run when they are called.
        mLvFreeShow = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_list;
    }

    @Override
    public String getFragmentTitle() {
        return "今日疯抢";
    }

    @Override
    protected String initUrl() {
        return AMUrl.FREE_COMMODITY;
    }

    @Override
    public Type getType() {
        // The anonymous subclass keeps the full generic type, so Gson parses a list of FreeBuyList
        // rather than raw maps.
        return new TypeToken<AMBaseListviewDto<FreeBuyList>>() {
        }.getType();
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Assigning inside the return keeps a FreeShowAdapter reference, because setCurrentTime is
        // not on BaseAdapter.
        return mFreeShowAdapter = new FreeShowAdapter(getActivity(), mData);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            mCityName = bundle.getString(PARAM_CITY_NAME);
        }
        mToken = ClientApplication.app.getToken();
        Map<String, String> params = new HashMap<>();
        // cityName and token are sent only when non-empty, so a null or "" value is left out of
        // the request entirely; "from" is always sent.
        if(!TextUtils.isEmpty(mCityName)) {
            params.put("cityName", mCityName);
        }
        if(!TextUtils.isEmpty(mToken)) {
            params.put("token", mToken);
        }
        params.put("from", "app");
        loadData(params);
        mLvFreeShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item comes from the inner ListView rather than mData, so a position that
                // counts any header rows still maps to the right row.
                FreeBuyList data = (FreeBuyList) mLvFreeShow.getRefreshableView().getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ProductDetailActivityV2.class);
                intent.putExtra("productid", (int)(data.getId()));
                // Along with the id, the detail screen gets is_freecatch set to true, which marks
                // the product as opened from this list.
                intent.putExtra("is_freecatch",true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvFreeShow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
