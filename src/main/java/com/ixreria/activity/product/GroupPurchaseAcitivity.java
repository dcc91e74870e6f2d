/*
 * Shows a paged list of group-buy products from AMUrl.BLAST_BUY, using
 * BaseHandMarkPullToRefreshActivity for the URL, refresh view, adapter, response type and
 * loadData. Three header tabs (type, sort, filter) each open a drop-down popup. Picking an item
 * sets mTopClassify, mSort or mFilter, clears the data set and calls requestMatchData.
 * requestMatchData builds the query from those fields plus the city and location held in UserSP.
 * Each returned page is appended to mData, and tapping a row opens ProductDetailActivityV2.
 */
package com.ixreria.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.search.SearchHomeActivity;
import com.ixreria.adapter.GroupPurchaseAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.ClassifyBean;
import com.ixreria.bean.MarketProduct;
import com.ixreria.bean.PageData;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dialog.IxreriaFilterPopup;
import com.ixreria.dialog.IxreriaSortPopup;
import com.ixreria.dialog.IxreriaTypeGroupPopup;
import com.ixreria.dialog.PopupEventListener;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPurchaseAcitivity extends BaseHandMarkPullToRefreshActivity<MarketProduct, AMBaseListviewDto<MarketProduct>> implements AdapterView.OnItemClickListener{

    @ViewInject(R.id.pc_header_two)
    private View view;

    @ViewInject(R.id.pc_type)
    private TextView productTypeView;

    @ViewInject(R.id.pc_sort)
    private TextView productSortView;

    @ViewInject(R.id.pc_filter)
    private TextView productFilterView;

    /**
     * Sent as the filter parameter on every request; starts at "0" and is set to "0", "1" or "2"
     * by the filter popup.
     */
    private String mFilter = "0";

    @ViewInject(R.id.group_purchase_list)
    PullToRefreshListView list;

    /**
     * Added to the query only when non-zero.
     */
    private int mType;

    /**
     * Null until a sort is picked; while empty, no sort parameter is sent.
     */
    private String mSort;

    private List<ClassifyBean> classifyList;
    private int mTopClassify=0;
    private String selectType2Id, selectType3Id;
    /**
     * Written by both the type popup and the sort popup, so it holds the position of whichever of
     * the two was picked last.
     */
    private int selectSortPos;
    private int selectFilterPos;

    @Override
    protected String initUrl() {
        return AMUrl.BLAST_BUY;
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return list;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new GroupPurchaseAdapter(mContext);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_group_purchase;
    }

    @Override
    public void initView() {
        setTitle("团购");
    }

    @Override
    public void initData() {
        // The base class is initialised before the list listener is attached and the first request
        // is sent.
        super.initData();
        list.setOnItemClickListener(this);

        // Sets the header tab labels before the first request.
        getIntentData();
        requestMatchData();
    }

    @Override
    public Type getType() {
        return new TypeToken<AMBaseListviewDto<MarketProduct>>() {}.getType();
    }

    @Override
    protected void dealWithSuccessData(PageData<MarketProduct> data) {
        List<MarketProduct> pagedata = data.getPagedata();
        if (pagedata != null && pagedata.size() > 0) {
            mData.addAll(pagedata);
            ((GroupPurchaseAdapter)mAdapter).refreshItems(mData);
        }
    }

    private void getIntentData() {
        getIntent();

        productSortView.setText("智能排序");
        productFilterView.setText("全部");
        productTypeView.setText("分类");
    }

    private void requestMatchData() {
        // Query rebuilt from current state on every call. Example: with mSort "2" the map gets
        // distanceSort=1 and no orderBy; with mSort "3.2" it gets orderBy=3.2. topClassify,
        // filter, cityName, lon and lat are always present.
        Map<String, String> params = new HashMap<String, String>();

        String cityName = UserSP.getInstance().getCityName();
        String lon = UserSP.getInstance().getLongitude();
        String lat = UserSP.getInstance().getLatitude();

        if (mType != 0) {
            params.put("type", Integer.toString(mType));
        }
        params.put("filter", mFilter);
        params.put("cityName", cityName);
        params.put("lon", lon);
        params.put("lat", lat);

        if (!TextUtils.isEmpty(mSort)) {
            if (mSort.equals("2")) { //距离最近
                params.put("distanceSort", "1");
            } else {
                params.put("orderBy", mSort);
            }
        }
        params.put("topClassify", mTopClassify+"");

        loadData(params);
    }

    /**
     * xUtils binds these view ids to this method; the search field acts as a button that opens
     * SearchHomeActivity.
     */
    @OnClick({R.id.iv_back, R.id.cet_search_content, R.id.pc_type_lay, R.id.pc_sort_lay, R.id.pc_filter_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pc_type_lay:
                typePopupAction();
                break;
            case R.id.pc_sort_lay:
                sortPopupAction();
                break;
            case R.id.pc_filter_lay:
                filterPopupAction();
                break;

            case R.id.cet_search_content:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
        }
    }

    private void typePopupAction() {
        // While the popup is open the tab shows an up arrow and the highlight colour; dismiss
        // restores the down arrow and grey.
        setTextDrawableLeft(productTypeView, R.drawable.icon_arrow_up);
        productTypeView.setTextColor(Color.parseColor("#fc719b"));

        IxreriaTypeGroupPopup popup = new IxreriaTypeGroupPopup(mContext);
        popup.setSelectPos(selectSortPos);
        popup.setPopupEventListener(new PopupEventListener() {
            @Override
            public void dismiss() {
                setTextDrawableLeft(productTypeView, R.drawable.icon_arrow_down);
                productTypeView.setTextColor(Color.parseColor("#666666"));
            }
            @Override
            public void onItemClick(int position, Object t) {
                productTypeView.setText((String)t);
                selectSortPos = position;
                // Positions 0 to 5 copy the position into mTopClassify; any other position keeps
                // the previous value.
                switch (position) {
                    case 0:
                        mTopClassify = position;
                        break;
                    case 1:
                        mTopClassify = position;
                        break;
                    case 2:
                        mTopClassify = position;
                        break;
                    case 3:
                        mTopClassify = position;
                        break;
                    case 4:
                        mTopClassify = position;
                        break;
                    case 5:
                        mTopClassify = position;
                        break;
                }
                // Clearing before requesting makes the new results replace the list instead of
                // being appended to it.
                clearDataSet();
                requestMatchData();

            }
        });
        // Each popup drops down from the shared header row view.
        popup.showAsDropDown(view);
    }

    private void sortPopupAction() {
        setTextDrawableLeft(productSortView, R.drawable.icon_arrow_up);
        productSortView.setTextColor(Color.parseColor("#fc719b"));

        IxreriaSortPopup popup = new IxreriaSortPopup(mContext);
        popup.setSelectPos(selectSortPos);
        popup.setPopupEventListener(new PopupEventListener() {
            @Override
            public void dismiss() {
                setTextDrawableLeft(productSortView, R.drawable.icon_arrow_down);
                productSortView.setTextColor(Color.parseColor("#666666"));
            }
            @Override
            public void onItemClick(int position, Object t) {
                productSortView.setText((String)t);
                selectSortPos = position;
                // Positions 0 to 3 map to sort codes; code "2" is turned into distanceSort by
                // requestMatchData, and the others go out as orderBy.
                switch (position) {
                    case 0:
                        mSort = "5.2";
                        break;
                    case 1:
                        mSort = "3.2";
                        break;
                    case 2:
                        mSort = "2";
                        break;
                    case 3:
                        mSort = "1.2";
                        break;
                }
                clearDataSet();
                requestMatchData();
            }
        });
        popup.showAsDropDown(view);
    }


    private void filterPopupAction() {
        setTextDrawableLeft(productFilterView, R.drawable.icon_arrow_up);
        productFilterView.setTextColor(Color.parseColor("#fc719b"));

        IxreriaFilterPopup popup = new IxreriaFilterPopup(mContext);
        // Sets the popup up for group-buy filtering before the saved position is applied.
        popup.setGroupFilter();
        popup.setFilterId(selectFilterPos);
        AMLog.d("selectPos : " + selectFilterPos);
        popup.setPopupEventListener(new PopupEventListener(){
            @Override
            public void dismiss() {
                setTextDrawableLeft(productFilterView, R.drawable.icon_arrow_down);
                productFilterView.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onItemClick(int position, Object t) {
                productFilterView.setText((String)t);
                selectFilterPos = position;
                // Positions 0 to 2 become filter values "0" to "2"; other positions keep the
                // previous value.
                switch (position) {
                    case 0:
                        mFilter = "0";
                        break;
                    case 1:
                        mFilter = "1";
                        break;
                    case 2:
                        mFilter = "2";
                        break;
                }
                clearDataSet();
                requestMatchData();
            }
        });
        popup.showAsDropDown(view);
    }

    /**
     * Bounds must be set because setCompoundDrawables draws using the drawable's own bounds. The
     * drawable goes in the third slot, which is the right-hand side of the text.
     */
    private void setTextDrawableLeft(TextView tv, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter the AdapterView actually uses, so the position is
        // resolved by that adapter rather than by indexing mData.
        MarketProduct marketProduct = (MarketProduct) parent.getAdapter().getItem(position);
        gotoProductDetailActivity(marketProduct.getId());
    }

    private void gotoProductDetailActivity(long productId) {
        Intent intent = new Intent(mContext, ProductDetailActivityV2.class);
        // The long product id is cast to int for this extra, and ptype is fixed at 1.
        intent.putExtra("dicountid", (int) productId);
        intent.putExtra("ptype", 1);
        startActivity(intent);
    }
}
