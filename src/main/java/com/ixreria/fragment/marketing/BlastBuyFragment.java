/*
 * Shows a pull-to-refresh grid of market products for one top classify code, together with a
 * Chinese title derived from that code. The base class supplies the refresh view, adapter, URL and
 * Gson type through initRefreshView, initAdapter, initUrl and getType. It also runs the request
 * started by loadData and passes each successful page to dealWithSuccessData. That method appends
 * the page to mData and hands the whole list to OneGrabAdapter. initData builds the request
 * parameters from the arguments and from the city and coordinates stored in UserSP, and sets the
 * tap handler that opens the product detail screen.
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
import com.ixreria.adapter.OneGrabAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.MarketProduct;
import com.ixreria.bean.PageData;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.fragment.BaseHandMarkPullToRefreshFragment;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆款列表，获取的数据显示到页面
 */
public class BlastBuyFragment extends BaseHandMarkPullToRefreshFragment<MarketProduct, AMBaseListviewDto<MarketProduct>> implements TitleFragment {

    /**
     * Argument keys. PARAM_CLASSIFY is required by initData. PARAM_BLOCK_FLAG, when it is not "0",
     * is sent as officeActivity.
     */
    public static final String PARAM_CLASSIFY = "PARAM_CLASSIFY"; //分类
    public static final String PARAM_CITY_NAME = "PARAM_CITY_NAME"; //城市CityName
    public static final String PARAM_BLOCK_FLAG = "PARAM_BLOCK_FLAG";

    /**
     * Classify codes recognised by getFragmentTitle; each maps to the label written in its
     * comment.
     */
    public static final String PARAM_CLASSIFY_MEICHI = "2";//美齿
    public static final String PARAM_CLASSIFY_MEIJIA = "5";//美甲
    public static final String PARAM_CLASSIFY_MEIFA = "4";//美发
    public static final String PARAM_CLASSIFY_MEIRONG = "3";//美容
    public static final String PARAM_CLASSIFY_YIMEI = "1";//医美
    @ViewInject(R.id.ptr_gridview)
    PullToRefreshGridView mLvFreeShow;
    private String mClassify;
    private String blockFlag;

    /**
     * 将分页数据追加到mData并刷新Adapter
     *
     * @param data  PageData<MarketProduct> 对象
     */
    @Override
    protected void dealWithSuccessData(PageData<MarketProduct> data) {
        if (null != data) {
            List<MarketProduct> pagedata = data.getPagedata();
            // A missing or empty page leaves mData and the adapter untouched, so the adapter is
            // not refreshed.
            if (null != pagedata && pagedata.size() > 0) {
                mData.addAll(pagedata);
                ((OneGrabAdapter) mAdapter).refreshItems(mData);
            }
        }
    }

    /**
     * 获取Fragment Title
     */
    @Override
    public String getFragmentTitle() {
        // Reads the argument itself, so the title works even before initData runs; it also
        // overwrites mClassify. Example: "4" gives "美发", while "9" or an empty code gives "".
        mClassify = getArguments().getString(PARAM_CLASSIFY);
        if (TextUtils.isEmpty(mClassify)) {
            return "";
        }
        return mClassify.equals(PARAM_CLASSIFY_MEICHI) ? "美齿" :
                (mClassify.equals(PARAM_CLASSIFY_MEIFA) ? "美发" :
                        (mClassify.equals(PARAM_CLASSIFY_MEIJIA) ? "美甲" :
                                (mClassify.equals(PARAM_CLASSIFY_MEIRONG) ? "美容" : (mClassify.equals(PARAM_CLASSIFY_YIMEI) ? "医美" : ""))));
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can parse
        // AMBaseListviewDto<MarketProduct>.
        return new TypeToken<AMBaseListviewDto<MarketProduct>>() {
        }.getType();
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new OneGrabAdapter(getActivity());
    }

    /**
     * 通过getArguments()获取bundle
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Unlike in getFragmentTitle, a missing classify here throws instead of giving an empty
        // result.
        mClassify = getArguments().getString(PARAM_CLASSIFY);
        blockFlag = getArguments().getString(PARAM_BLOCK_FLAG);
        if (TextUtils.isEmpty(mClassify)) {
            throw new RuntimeException("You must pass **mClassify** ");
        }
        String cityName = UserSP.getInstance().getCityName();
        String lon = UserSP.getInstance().getLongitude();
        String lat = UserSP.getInstance().getLatitude();
        // Only a fresh start requests the first page; after a state restore no load is issued
        // here. Example for classify "1" with flag "0": topClassify=1, filter=0, cityName, lon and
        // lat, with no officeActivity.
        if (null == savedInstanceState) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("topClassify", mClassify);
            params.put("filter", "0");
            params.put("cityName", cityName);
            params.put("lon", lon);
            params.put("lat", lat);
            if (!blockFlag.equals("0"))
                params.put("officeActivity", blockFlag);
            loadData(params);
        }
        //Adapter点击事件
        mLvFreeShow.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item is read from the grid by position. Its id is narrowed to int for the
                // dicountid extra, and ptype is fixed at 1.
                MarketProduct item = (MarketProduct) mLvFreeShow.getRefreshableView().getItemAtPosition(position);
                //打开商品详情
                Intent intent = new Intent(getActivity(), ProductDetailActivityV2.class);
                intent.putExtra("dicountid", (int) item.getId());
                intent.putExtra("ptype", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * @return 下拉刷新控件
     */
    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return mLvFreeShow;
    }

    /**
     * 请求地址
     */
    @Override
    protected String initUrl() {
        return AMUrl.BLAST_BUY;
    }

    /**
     * 初始化整个Layout是的实例化
     */
    @Override
    public void initView() {
        super.initView();
        // Looks the grid up again after super.initView, replacing the injected reference with the
        // view found in rootView.
        mLvFreeShow = (PullToRefreshGridView) rootView.findViewById(R.id.ptr_gridview);
    }

    /**
     * @return 对应的xml
     */
    @Override
    public int setContentViewResId() {
        return R.layout.fragment_onegrab;
    }
}
