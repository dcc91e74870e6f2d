/*
 * Shows a two-column pull-to-refresh grid of products narrowed by category, sort order and filter.
 * initData reads the starting category path and popup positions from the launching Intent, then
 * requests the full category tree. When the tree arrives, selectTypeItem turns the requested ids
 * into a header label and a categoryId and loads products. Each of the three header popups writes
 * its choice into a shared field (mCategoryId, mSort or mFilter), clears the grid and calls
 * requestMatchData, which builds the query from those fields plus the stored city and coordinates.
 * Tapping a product opens its detail screen.
 */
package com.ixreria.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.activity.BaseHandMarkPullToRefreshActivity;
import com.ixreria.activity.search.SearchHomeActivity;
import com.ixreria.adapter.ProductGridAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.ClassifyBean;
import com.ixreria.bean.LifeProductListBean;
import com.ixreria.bean.PageData;
import com.ixreria.bean.SecondClassifyBean;
import com.ixreria.bean.ThirdClassifyBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.dialog.IxreriaFilterPopup;
import com.ixreria.dialog.IxreriaSortPopup;
import com.ixreria.dialog.IxreriaTypePopup;
import com.ixreria.dialog.PopupEventListener;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshAdapterViewBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class is given the grid from initRefreshView, the adapter from initAdapter, the
 * endpoint from initUrl and the response type from getType. It passes each successful page to
 * dealWithSuccessData, and requestMatchData supplies the query parameters through loadData.
 */
public class ProductClassifyListV20Activity extends BaseHandMarkPullToRefreshActivity<LifeProductListBean.ProductBean, AMBaseListviewDto<LifeProductListBean.ProductBean>> implements AdapterView.OnItemClickListener {

    /**
     * Anchor view: all three popups drop down below this header.
     */
    @ViewInject(R.id.pc_header_two)
    private View view;
    @ViewInject(R.id.pc_type)
    private TextView productTypeView;

    @ViewInject(R.id.pc_sort)
    private TextView productSortView;
    @ViewInject(R.id.pc_filter)
    private TextView productFilterView;
    @ViewInject(R.id.ptr_grid)
    PullToRefreshGridView list;

    @ViewInject(R.id.ly_search_filter)
    private View mSearchFilter;

    @ViewInject(R.id.iv_back)
    LinearLayout mIvBack;

    @ViewInject(R.id.cet_search_content)
    ClearEditText mCetSearchContent;

    // parameters
    private String mSort = "0";
    /**
     * Sent as "filter". The filter popup's position 0 sets it back to this empty value, and
     * positions 1 to 3 set one-character codes.
     */
    private String mFilter = "";
    /**
     * Sent as "categoryId". It stays "0" until a second- or third-level category is matched in
     * selectTypeItem or picked in the type popup.
     */
    private String mCategoryId = "0";
    /**
     * Id of the top-level category, taken from the Intent extra "topClassify" or from level 1 of
     * the type popup. It is also sent as "topClassify" with every product request.
     */
    private int mTopClassify = 0;

    /**
     * Null until typeProcess succeeds. typePopupAction refuses to open while it is null or empty.
     */
    private List<ClassifyBean> classifyList;

    /**
     * Kept as strings so they can be compared with TextUtils.equals against "" + id. They are null
     * when the Intent lacks the extras, and then nothing matches.
     */
    private String selectType2Id;
    private String selectType3Id;
    /**
     * Popup positions only. They are handed back to the popups to mark the current choice, while
     * the request values live in mSort and mFilter.
     */
    private int selectSortPos;
    private int selectFilterPos;

    /**
     * On a success code it stores the category tree and resolves the initial selection. On any
     * other code it shows the server message. A null response is ignored.
     */
    private AMNetworkProcessor<AMBaseListviewDto<ClassifyBean>> typeProcess =
            new AMNetworkProcessor<AMBaseListviewDto<ClassifyBean>>() {

                @Override
                public void onPostProcess(AMBaseListviewDto<ClassifyBean> amBaseListviewDto) {
                    super.onPostProcess(amBaseListviewDto);
                    if (amBaseListviewDto != null) {
                        if (amBaseListviewDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                            classifyList = amBaseListviewDto.getData().getItems();
                            selectTypeItem();
                        } else {
                            toShowToast(amBaseListviewDto.getMsg());
                        }
                    }
                }
            };

    /**
     * 根据传入的分类id选中对应的分类，并请求数据
     */
    private void selectTypeItem() {
        // Fallback label, kept when no top-level id matches mTopClassify.
        String productSortName = "医美";
        List<SecondClassifyBean> type2List = null;
        // With no tree the method returns before clearDataSet, so no product request is made.
        if (classifyList != null && classifyList.size() > 0) {

            // Example: mTopClassify=3, selectType2Id="12", selectType3Id="40". The top node with
            // id 3 supplies the first label. The second-level node 12 then replaces the label and
            // sets mCategoryId to "12". The third-level node 40 then sets the label and
            // mCategoryId to "40". If no third-level id matches, mCategoryId stays "12".
            for (int i = 0; i < classifyList.size(); i++) {
                if (mTopClassify == classifyList.get(i).getId()) {
                    type2List = classifyList.get(i).getSecond();
                    productSortName = classifyList.get(i).getName();
                    break;
                }
            }
            List<ThirdClassifyBean> type3List = null;
            if (type2List != null && type2List.size() > 0) {
                for (int i = 0; i < type2List.size(); i++) {
                    if (TextUtils.equals(selectType2Id, "" + type2List.get(i).getId())) {
                        type3List = type2List.get(i).getSecond();
                        productSortName = type2List.get(i).getName();
                        mCategoryId = selectType2Id;
                        break;
                    }
                }
                if (type3List != null && type3List.size() > 0) {
                    for (int i = 0; i < type3List.size(); i++) {
                        if (TextUtils.equals(selectType3Id, "" + type3List.get(i).getId())) {
                            productSortName = type3List.get(i).getName();
                            mCategoryId = selectType3Id;
                            break;
                        }
                    }
                }
            }
            AMLog.d("cate : " + mCategoryId);
            productTypeView.setText(productSortName);
        } else {
            return;
        }
        // Clearing first makes the new results replace the grid rather than append to the old
        // ones.
        clearDataSet();
        requestMatchData();
    }

    /**
     * The drawable goes in the third (end) slot of setCompoundDrawables. Bounds must be set first
     * because that call does not size the drawable itself.
     */
    private void setTextDrawableLeft(TextView view, int resid) {
        Drawable drawable = getResources().getDrawable(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void typePopupAction() {
        if (classifyList == null || classifyList.size() == 0) {
            AMLog.d("classify list can not be null");
            return;
        }
        // While open, the header shows an up arrow and the highlight color. dismiss() restores the
        // down arrow and grey.
        setTextDrawableLeft(productTypeView, R.drawable.icon_arrow_up);
        productTypeView.setTextColor(Color.parseColor("#fc719b"));

        final IxreriaTypePopup popup = new IxreriaTypePopup(mContext);
        popup.setData(classifyList, mTopClassify, selectType2Id, selectType3Id);
        popup.setActionListener(new IxreriaTypePopup.IxreriaTypeAction() {
            @Override
            public void dismiss() {
                setTextDrawableLeft(productTypeView, R.drawable.icon_arrow_down);
                productTypeView.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void item1Action(int pos, ClassifyBean bean) {
                // Choosing a top level only records its id. Nothing is requested until a second-
                // or third-level item is chosen.
                mTopClassify = bean.getId();
            }

            @Override
            public void item2Action(int pos, SecondClassifyBean bean, boolean has_third) {
                selectType2Id = "" + bean.getId();
                // When the second level has children, the request waits for item3Action. Otherwise
                // this level becomes the category and products reload.
                if (!has_third) {
                    productTypeView.setText(bean.getName());
                    mCategoryId = "" + bean.getId();
                    clearDataSet();
                    requestMatchData();
                }
            }

            @Override
            public void item3Action(int pos, ThirdClassifyBean bean) {
                productTypeView.setText(bean.getName());
                selectType3Id = "" + bean.getId();
                mCategoryId = selectType3Id;
                clearDataSet();
                requestMatchData();
            }
        });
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
            public void onItemClick(int position, Object obj) {
                productSortView.setText((String) obj);
                selectSortPos = position;
                // Positions 0 to 3 map to the server's orderBy codes. Any other position leaves
                // mSort as it was but still reloads.
                switch (position) {
                    case 0:
                        mSort = "5.2";
                        break;
                    case 1:
                        mSort = "3.2";
                        break;
                    case 2:
                        mSort = "6.1";
                        break;
                    case 3:
                        mSort = "1.1";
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
        popup.setFilterId(selectFilterPos);
        AMLog.d("selectPos : " + selectFilterPos);
        popup.setPopupEventListener(new PopupEventListener() {

            @Override
            public void dismiss() {
                setTextDrawableLeft(productFilterView, R.drawable.icon_arrow_down);
                productFilterView.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onItemClick(int position, Object obj) {
                productFilterView.setText((String) obj);
                selectFilterPos = position;
                // Position 0 clears the filter, and positions 1 to 3 map to codes "0" to "2".
                // Other positions keep the previous value.
                switch (position) {
                    case 0:
                        mFilter = "";
                        break;
                    case 1:
                        mFilter = "0";
                        break;
                    case 2:
                        mFilter = "1";
                        break;
                    case 3:
                        mFilter = "2";
                        break;
                }
                clearDataSet();
                requestMatchData();
            }
        });
        popup.showAsDropDown(view);
    }

    private void generateVirtualData() {
        classifyList = new ArrayList<ClassifyBean>();
        for (int i = 0; i < 5; i++) {
            ClassifyBean b = new ClassifyBean();
            b.setName("疯啦" + i);
            b.setId(i);

            List<SecondClassifyBean> second = new ArrayList<SecondClassifyBean>();
            for (int j = 0; j < 20; j++) {
                SecondClassifyBean s = new SecondClassifyBean();
                s.setName("真的疯啦" + i + j);
                s.setId(j);

                second.add(s);

                if (i == 0) {
                    List<ThirdClassifyBean> third = new ArrayList<ThirdClassifyBean>();
                    for (int k = 0; k < 6; k++) {
                        ThirdClassifyBean t = new ThirdClassifyBean();
                        t.setName("不可能不疯" + i + j + k);
                        t.setId(k);
                        third.add(t);
                    }
                    s.setSecond(third);
                }

            }
            b.setSecond(second);

            classifyList.add(b);
        }
    }

    /**
     * Missing int extras default to 0 and missing string extras to null. The sort and filter
     * headers always start with their default labels, whatever positions were passed.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTopClassify = intent.getIntExtra("topClassify", 0);
            selectType2Id = intent.getStringExtra("type2");
            selectType3Id = intent.getStringExtra("type3");
            selectSortPos = intent.getIntExtra("sort", 0);
            selectFilterPos = intent.getIntExtra("filter", 0);
        }
        AMLog.d("selectType2Id : " + selectType2Id + ", selectType3Id : " + selectType3Id);
        productSortView.setText("智能排序");
        productFilterView.setText("全部");
    }

    /**
     * The category tree is requested with no extra parameters. The exception view shows its
     * loading state until the response arrives.
     */
    private void requestAllType() {
        HashMap<String, String> map = new HashMap<String, String>();
        String url = AMUrl.appendParams(mContext, AMUrl.PRODUCT_TYPE_V2, map);

        Type type = new TypeToken<AMBaseListviewDto<ClassifyBean>>() {
        }.getType();

        AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(mContext, url, type, typeProcess, getTag());

        addRequest(request);
        if (exView != null)
            exView.showExceptionView(ExceptionView.LOADING);
    }

    /**
     * getIntentData must run before requestAllType, because the response handler (selectTypeItem)
     * reads the ids it sets.
     */
    @Override
    public void initData() {
        super.initData();
        getIntentData();
        requestAllType();
    }

    /**
     * 具体的网络请求处理
     */
    private void requestMatchData() {
        // The request is built fresh each time from the current field values, so every popup
        // change is reflected on reload.
        Map<String, String> m = new HashMap<String, String>();
        //获取当前的城市经纬度
        String cityName = UserSP.getInstance().getCityName();
        String lon = UserSP.getInstance().getLongitude();
        String lat = UserSP.getInstance().getLatitude();
        m.put("filter", mFilter);
        m.put("categoryId", mCategoryId);
        m.put("cityName", cityName);
        m.put("lon", lon);
        m.put("lat", lat);
        m.put("orderBy", mSort);
        if (TextUtils.equals(mSort, "2"))
            m.put("distanceSort", "1");

        // topClassify is sent alongside categoryId. When only a top level is known, categoryId
        // stays "0".
        m.put("topClassify", Integer.toString(mTopClassify));

        loadData(m);
    }

    @Override
    public void initView() {
        super.initView();
        // Not focusable, so a tap reaches onClick and opens SearchHomeActivity instead of starting
        // text input.
        mCetSearchContent.setFocusable(false);
        mSearchFilter.setVisibility(View.GONE);
        // Two columns, with 12dp spacing converted to pixels for both directions.
        list.getRefreshableView().setNumColumns(2);
        list.getRefreshableView().setVerticalSpacing(AndroidUtils.dip2px(mContext, 12.0F));
        list.getRefreshableView().setHorizontalSpacing(AndroidUtils.dip2px(mContext, 12.0F));
        list.setOnItemClickListener(this);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.product_classify_v2_layout;
    }

    @OnClick({R.id.iv_back, R.id.cet_search_content, R.id.pc_filter_lay, R.id.pc_sort_lay, R.id.pc_type_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.cet_search_content:
                startActivity(new Intent(this, SearchHomeActivity.class));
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
            default:
                break;
        }
    }

    private void gotoProductDetailActivity(int id) {
        Intent intent = new Intent(mContext, ProductDetailActivityV2.class);
        intent.putExtra("productid", id);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is read from the grid's adapter as a ProductBean. Its id is passed on as
        // the "productid" extra.
        LifeProductListBean.ProductBean productBean = (LifeProductListBean.ProductBean) parent.getAdapter()
                .getItem(position);
        gotoProductDetailActivity(productBean.getId());
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new ProductGridAdapter(mContext);
    }

    @Override
    protected PullToRefreshAdapterViewBase initRefreshView() {
        return list;
    }

    @Override
    protected String initUrl() {
        return AMUrl.PRODUCT_CLASSIFY_V2;
    }

    /**
     * A non-empty page is appended to mData, and the whole list is pushed to the adapter. A null
     * or empty page leaves the grid unchanged.
     */
    @Override
    protected void dealWithSuccessData(PageData<LifeProductListBean.ProductBean> pageData) {
        List<LifeProductListBean.ProductBean> dataList = pageData.getPagedata();
        if (dataList != null && dataList.size() > 0) {
            mData.addAll(dataList);
            ((ProductGridAdapter) mAdapter).refreshItems(mData);
        }
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can build the
        // nested list DTO.
        Type type = new TypeToken<AMBaseListviewDto<LifeProductListBean.ProductBean>>() {
        }.getType();
        return type;
    }
}
