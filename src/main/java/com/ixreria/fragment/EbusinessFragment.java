/*
 * Shows a shopping home screen: a header holding an advert carousel, category tiles and two
 * server-configured promo blocks, above a paged pull-to-refresh product list. initView injects the
 * views, inflates the header and wires the list. initData restores the stored city, registers
 * click handlers and starts a location fix. The location callback settles the city, sometimes by
 * asking the user, then calls requestData, which fires the product, advert and block requests;
 * each response updates only its own views. The city stored in UserSP is what the requests read,
 * and mCurrentPage is the next page to fetch, so both must be set before a request goes out.
 */
package com.ixreria.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.marketing.BlastBuyActivity;
import com.ixreria.activity.marketing.FreeShowActivity;
import com.ixreria.activity.product.GroupPurchaseAcitivity;
import com.ixreria.activity.product.LifeProductActivity;
import com.ixreria.activity.product.MedicalHomeActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDetailH5Activity;
import com.ixreria.activity.search.SearchHomeActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.adapter.HomeProductListAdapter;
import com.ixreria.adapter.PoolPicsViewAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.AdvertiseInfo;
import com.ixreria.bean.AdvertisePo;
import com.ixreria.bean.BlockInfoBean;
import com.ixreria.bean.BlockInfoListBean;
import com.ixreria.bean.EBusinessHomeBean;
import com.ixreria.bean.HomeProductBean;
import com.ixreria.bean.HomeProductListBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.SysConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.service.LocationService;
import com.ixreria.utils.cityselect.CityInfo;
import com.ixreria.utils.cityselect.CitySelectActivity;
import com.ixreria.widget.ImageCycleView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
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

public class EbusinessFragment extends BaseV4Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Request code passed to startActivityForResult when opening the city picker, and matched
     * again in onActivityResult to pick up the chosen city.
     */
    public static final int REQUEST_CODE_CITY_SELECT = 101;
    private static final int POOL_TIME = 3000;

    private Context mContext;
    private AnalyticsUtils mAnalyticsUtils;
    private View mRootView;
    private View mHeaderView;
    private View mMedicalView;
    private View mOralView;
    private View mManicureView;
    private View mSalonView;
    private View mCosmetologyView;
    private View mFreeBuyCatchView;
    private View mTeHuigou;
    private List<AdvertiseInfo> advlist;
    private List<String> advUrl;
    @ViewInject(R.id.ly_home_city)
    RelativeLayout mLyHomeCity;
    @ViewInject(R.id.ly_home_search)
    RelativeLayout mLyHomeSearch;
    private ImageCycleView mIcvAdvert;
    @ViewInject(R.id.listView)
    PullToRefreshListView mListView;
    private HomeProductListAdapter mProductAdapter;
    private PoolPicsViewAdapter mPoolAdapter;
    /**
     * 1-based page number sent as currentPage. After each successful product response it becomes
     * the server's page plus one, so it holds the page the next pull-up will ask for.
     */
    private int mCurrentPage;
    private int curPoolPicsItem;
    private int oldPoolPicsItem;

    /**
     * Page info and product slice from the latest product response; refreshListView reads both
     * right after they are set.
     */
    private PageInfoDto mPageInfoDto;
    private List<HomeProductBean> mProducts;

    @ViewInject(R.id.tv_home_city)
    TextView mTvHomeCity;

    /**
     * City shown in the header and compared against the located city. Empty means no city was
     * stored yet, which sends doLocate down its first-launch branch.
     */
    private String parentCityName;
    private EBusinessHomeBean.EBusinessHomeFreeBuy freeBuy;
    private EBusinessHomeBean.EBusinessHomeDiscount discount;

    /**
     * Blocks from the last successful block response; the free-catch and cosmetology tiles hold
     * entries of this list as their view tags.
     */
    private List<BlockInfoBean> mBlockInfoBeans;
    private TextView block2_title_text;
    private TextView block1_title_text;
    private TextView block1_content_text;
    private TextView block2_content_text;
    private NetworkImageView block1_icon_img;
    private NetworkImageView block2_icon_img;

    public EbusinessFragment() {
        mAnalyticsUtils = new AnalyticsUtils(getActivity());
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_ebusiness;
    }

    @Override
    public void initView() {
        // getView only returns the inflated layout once the fragment's view exists, and the
        // ViewInject fields stay null until inject runs on it.
        mRootView = getView();
        ViewUtils.inject(this, mRootView);
        mContext = getActivity();

        // The header must exist before initListView adds it to the list, and mContext must be set
        // above because inflation uses it.
        initHeaderView();
        initListView();
    }

    private void initListView() {
        // The header is added before the adapter is set, which older ListView versions require.
        mListView.getRefreshableView().addHeaderView(mHeaderView);
        mProductAdapter = new HomeProductListAdapter(mContext);
        mListView.setAdapter(mProductAdapter);
        mListView.setOnItemClickListener(this);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), handled by
        // onRefreshListener.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(onRefreshListener);
    }

    private void initHeaderView() {
        // Inflated with no parent because the list view attaches it as a header row.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_header, null);
        mIcvAdvert = (ImageCycleView) mHeaderView.findViewById(R.id.icv_advert);
        mMedicalView = mHeaderView.findViewById(R.id.ly_home_medical);
        mOralView = mHeaderView.findViewById(R.id.ly_home_oral);
        mManicureView = mHeaderView.findViewById(R.id.ly_home_manicure);
        mSalonView = mHeaderView.findViewById(R.id.ly_home_salon);
        mCosmetologyView = mHeaderView.findViewById(R.id.ly_home_cosmetology);
        mFreeBuyCatchView = mHeaderView.findViewById(R.id.ly_home_free_catch);
        mTeHuigou = mHeaderView.findViewById(R.id.ly_home_distance);
        block1_content_text = (TextView) mHeaderView.findViewById(R.id.block1_content_text);
        block1_title_text = (TextView) mHeaderView.findViewById(R.id.block1_title_text);
        block2_content_text = (TextView) mHeaderView.findViewById(R.id.block2_content_text);
        block2_title_text = (TextView) mHeaderView.findViewById(R.id.block2_title_text);
        block1_icon_img = (NetworkImageView) mHeaderView.findViewById(R.id.block1_icon_img);
        block2_icon_img = (NetworkImageView) mHeaderView.findViewById(R.id.block2_icon_img);
    }

    @Override
    public void initData(Bundle bundle) {
        mCurrentPage = 1;
        // On first launch the stored city may be empty; doLocate checks parentCityName to decide
        // whether to prompt or adopt the located city.
        parentCityName = UserSP.getInstance().getCityName();
        mTvHomeCity.setText(parentCityName);
        initListener();

        // The first data load waits for the location callback: requestData is only reached from
        // there, not from here.
        doLocate();
    }

    private void initListener() {
        mLyHomeSearch.setOnClickListener(this);
        mLyHomeCity.setOnClickListener(this);
        mMedicalView.setOnClickListener(this);
        mOralView.setOnClickListener(this);
        mManicureView.setOnClickListener(this);
        mSalonView.setOnClickListener(this);
        mCosmetologyView.setOnClickListener(this);
        mFreeBuyCatchView.setOnClickListener(this);
        mTeHuigou.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, not mProductAdapter, because the header
        // shifts positions by one; tapping the header yields null, which is ignored.
        HomeProductBean bean = (HomeProductBean) parent.getAdapter().getItem(position);
        if (bean == null) {
            return;
        }
        gotoProductDetailActivity(bean.getId());
    }

    private void doLocate() {
        new LocationService(mContext) {
            @Override
            public void onAMReceiveLocation(final AMapLocation bdLocation) {
                // Coordinates are saved before any city decision so that requestProducts sends the
                // fresh lat and lon.
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                UserSP.getInstance().setLatitude(latitude);
                UserSP.getInstance().setLongitude(longitude);

                try {
                    //非第一次定位
                    if (!TextUtils.isEmpty(parentCityName)) {
                        // If a city is already stored and the fix carries none, the stored city is
                        // kept and data is requested for it.
                        if (!TextUtils.isEmpty(bdLocation.getCity()) && !bdLocation.getCity().equals(parentCityName)) {
                            // Shown only when the fix names a different city than the stored one.
                            // Both buttons end in requestData and the dialog cannot be dismissed
                            // otherwise, so exactly one load follows: confirm switches to the
                            // located city, cancel keeps the stored one.
                            new AlertDialog.Builder(mContext).setMessage(mContext.getString(R.string.city_locate_message, bdLocation.getCity()))
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String city = bdLocation.getCity();
                                            // The city is written to UserSP before requestData
                                            // because the request methods read the city from
                                            // there, not from parentCityName.
                                            UserSP.getInstance().setCityName(city);
                                            parentCityName = bdLocation.getCity();
                                            mTvHomeCity.setText(city);
                                            requestData();
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestData();
                                }
                            }).setCancelable(false).create().show();
                        } else {
                            requestData();
                        }
                    } else {
                        // First launch: the located city is adopted without asking, even when the
                        // fix carries no city name.
                        UserSP.getInstance().setCityName(bdLocation.getCity());
                        parentCityName = bdLocation.getCity();
                        mTvHomeCity.setText(parentCityName);
                        requestData();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Binds the advert picture URLs to the carousel. Positions line up with advlist because
     * requestAdvert builds advUrl from advlist in the same order.
     */
    private void initAdvView(List<String> picUrls) {
        // Lets the carousel keep horizontal swipes that the list would otherwise take for
        // scrolling.
        mIcvAdvert.setInterceptTouchView(mListView.getRefreshableView());
        // The cast needs an ArrayList; requestAdvert always creates advUrl as one.
        mIcvAdvert.setImageResources((ArrayList<String>) picUrls, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The zero-based slide position is reported as the banner id.
                map.put("bannerId", "" + position);
                mAnalyticsUtils.onEvent("bannerClick", map);
                AdvertiseInfo entity = advlist.get(position);
                // clickTarget is a string, so each branch compares it with the enum value turned
                // into text. For example, a PRODUCT advert opens the product detail with its
                // targetId. A target that matches no branch does nothing.
                if (TextUtils.equals(entity.getClickTarget(), "" + SysConstant.AdvertiseClickTarget.PRODUCT.getValue())) {
                    Intent intent = new Intent(mContext, ProductDetailActivityV2.class);
                    intent.putExtra("productid", entity.getTargetId());
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(entity.getClickTarget(), "" + SysConstant.AdvertiseClickTarget.HOSPITAL.getValue())) {
                    Intent intent = new Intent(mContext, HospitalHomepageActivity.class);
                    intent.putExtra("PARAM_ID", entity.getTargetId());
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(entity.getClickTarget(), "" + SysConstant.AdvertiseClickTarget.DOCTOR.getValue())) {
                    Intent intent = new Intent(mContext, DoctorHomepageActivity.class);
                    intent.putExtra("PARAM_ID", entity.getTargetId());
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(entity.getClickTarget(), "" + SysConstant.AdvertiseClickTarget.POST.getValue())) {
                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                    intent.putExtra("postsId", entity.getTargetId());
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(entity.getClickTarget(), "" + SysConstant.AdvertiseClickTarget.URL.getValue())) {
                    Intent intent = new Intent(mContext, ProductDetailH5Activity.class);
                    intent.putExtra("web_url", entity.getUrl());
                    mContext.startActivity(intent);
                }

            }

            @Override
            public void onPageChanged(int current, int size) {

            }

            @Override
            public void displayImage(String imageURL, final ImageView imageView) {
                // Images load through the shared Volley ImageLoader. Volley first calls onResponse
                // immediately, with a null bitmap when the image is not cached, so the view is
                // cleared until the real bitmap arrives. A failed load leaves the view as it is.
                VolleyTool.getInstance(mContext).getmImageLoader().get(imageURL, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        imageView.setImageBitmap(response.getBitmap());
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
        });

        // Each slide stays for five seconds before the carousel advances.
        mIcvAdvert.setDelayMillis(5000);
        mIcvAdvert.setAutoPlay(true);
        mIcvAdvert.setIndicatorVisiable(true);

        // Cycling starts only after the listener, delay and indicator are configured.
        mIcvAdvert.startImageCycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city-picker result is handled; other request codes fall through untouched.
        switch (requestCode) {
            case REQUEST_CODE_CITY_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen city under the "cityInfo" extra.
                    CityInfo cityInfo = (CityInfo) data.getSerializableExtra("cityInfo");
                    UserSP.getInstance().setCityName(cityInfo.getName());
                    // Resetting the page and clearing the adapter makes the new city's list start
                    // at page 1 instead of being appended to the old city's products.
                    mCurrentPage = 1;
                    parentCityName = cityInfo.getName();
                    mTvHomeCity.setText(parentCityName);
                    if (mProductAdapter != null) {
                        mProductAdapter.clearData();
                    }
                    requestData();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; all header tiles plus the city and search bars share
        // this handler.
        switch (v.getId()) {
            case R.id.ly_home_medical:
                mAnalyticsUtils.onEvent1("smallCategoryClick");
                startActivity(new Intent(mContext, MedicalHomeActivity.class));
                break;
            case R.id.ly_home_oral:
                // Category tiles pass a numeric top_classify (2 to 5) to the same product-list
                // screen, while medical opens its own screen.
                gotoLifeProductActivity(2);
                break;
            case R.id.ly_home_cosmetology:
                gotoLifeProductActivity(3);
                break;
            case R.id.ly_home_salon:
                gotoLifeProductActivity(4);
                break;
            case R.id.ly_home_manicure:
                gotoLifeProductActivity(5);
                break;
            case R.id.ly_home_free_catch:
                mAnalyticsUtils.onEvent1("freeClick");
                // The tag is set by requestBlock. Until a block response arrives it is null, and
                // the tap only logs the analytics event.
                BlockInfoBean blockInfoBean = (BlockInfoBean) mFreeBuyCatchView.getTag();
                if (blockInfoBean != null) {
                    startTeHuiGou(blockInfoBean.getOfficeActivityId(), blockInfoBean.getBlockName());
                }
                break;
            case R.id.ly_home_distance:
                mAnalyticsUtils.onEvent1("groupClick");
                startActivity(new Intent(getActivity(), GroupPurchaseAcitivity.class));
                break;
            case R.id.ly_home_city:
                Intent intent = new Intent(mContext, CitySelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CITY_SELECT);
                break;
            case R.id.ly_home_search:
                Intent intentSearch = new Intent(mContext, SearchHomeActivity.class);
                startActivity(intentSearch);
                break;
        }
    }

    /**
     * The city is added as an extra only when one is stored.
     */
    private void startFreeShowActivity() {
        Intent intent = new Intent(mContext, FreeShowActivity.class);
        String cityName = UserSP.getInstance().getCityName();
        if (!TextUtils.isEmpty(cityName)) intent.putExtra("CITY_NAME", cityName);
        startActivity(intent);
    }

    public void clickProduct(View view) {
    }

    private void gotoProductDetailActivity(int productId) {
        Intent intent = new Intent(mContext, ProductDetailActivityV2.class);
        intent.putExtra("productid", productId);
        startActivity(intent);
    }

    private void gotoLifeProductActivity(int top_classify) {
        Intent intent = new Intent(getActivity(), LifeProductActivity.class);
        intent.putExtra("top_classify", top_classify);
        startActivity(intent);
    }

    /**
     * Both extras are sent as strings; concatenating with an empty string turns a null into the
     * text "null".
     */
    private void startTeHuiGou(String blockId, String title) {
        Intent intent = new Intent(getActivity(), BlastBuyActivity.class);
        intent.putExtra("BLOCK_FLAG", "" + blockId);
        intent.putExtra("BLOCK_NAME", "" + title);
        startActivity(intent);
    }

    /**
     * Pull down resets to page 1, clears the list at once, and reloads adverts and products but
     * not blocks. Pull up requests mCurrentPage, which refreshListView has already advanced.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            mCurrentPage = 1;
            mProductAdapter.clearData();
            mProductAdapter.notifyDataSetChanged();
            requestAdvert();
            requestProducts();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            requestProducts();
        }
    };

    /**
     * All three requests run asynchronously and may answer in any order. Each handler touches only
     * its own views, so the order here does not matter.
     */
    private void requestData() {
        requestProducts();
        requestAdvert();

        requestBlock();
    }

    private void requestAdvert() {
        Map<String, String> map = new HashMap<String, String>();
        // The query carries the e-commerce advert type and the stored city; concatenating with an
        // empty string sends a missing city as "null".
        map.put("advType", "" + SysConstant.AdvertiseType.E_COMMERCE.getValue());
        map.put("cityName", "" + UserSP.getInstance().getCityName());
        String url = AMUrl.appendParams(getActivity(), AMUrl.AD_URL, map);
        AMNetworkProcessor<AMBasePlusDto<AdvertisePo>> advertProcessor = new AMNetworkProcessor<AMBasePlusDto<AdvertisePo>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<AdvertisePo> data) {
                super.onPostProcess(data);
                // A missing response or payload becomes an empty list, so the URL loop and
                // carousel setup still run.
                advlist = data == null || data.getData() == null ? null : data.getData().getAdv();
                if (advlist == null) {
                    advlist = new ArrayList<AdvertiseInfo>();
                }
                if (advUrl == null) {
                    advUrl = new ArrayList<String>();
                }
                // advUrl is reused across loads, so it is cleared to keep earlier URLs from piling
                // up. Its order matches advlist, so a click position indexes the right advert.
                advUrl.clear();
                for (AdvertiseInfo info : advlist) {
                    advUrl.add(info.getPic());
                }
                initAdvView(advUrl);
            }
        };
        Type type = new TypeToken<AMBasePlusDto<AdvertisePo>>() {
        }.getType();
        AMHttpRequest<AMBasePlusDto<AdvertisePo>> request = AMHttpRequest.withNetErrorProcessor(mContext, url, type, advertProcessor, "requestAdvert");
        addRequest(request);
    }

    private void requestBlock() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", UserSP.getInstance().getCityName());
        String url = AMUrl.appendParams(mContext, AMUrl.HOME_BLOCK, params);
        AMNetworkProcessor<AMBasePlusDto<BlockInfoListBean>> blockProcessor = new AMNetworkProcessor<AMBasePlusDto<BlockInfoListBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<BlockInfoListBean> data) {
                super.onPostProcess(data);
                // Only a SUCCESS code is used; any other response leaves the blocks from the
                // previous load on screen.
                if (data != null && AMConstant.AMResponseType.SUCCESS.equals(data.getCode())) {
                    BlockInfoListBean bean = data.getData();
                    if (bean != null) {
                        mBlockInfoBeans = bean.getBlocks();
                        if (mBlockInfoBeans == null || mBlockInfoBeans.size() == 0) return;
                        // The block with id 1 goes to slot 1 (the free-catch tile tag and block1
                        // views). Otherwise the first two entries are swapped, so entry 0 fills
                        // slot 2. For example, blocks [id 3, id 1] put the id 1 entry behind the
                        // free-catch tile. Both branches read two entries, and each color is a hex
                        // string stored without the leading '#'.
                        if (mBlockInfoBeans.get(0).getBlockId() == 1) {
                            mFreeBuyCatchView.setTag(mBlockInfoBeans.get(0));
                            mCosmetologyView.setTag(mBlockInfoBeans.get(1));
                            block1_title_text.setText(mBlockInfoBeans.get(0).getBlockName());
                            block1_title_text.setTextColor(Color.parseColor("#" + mBlockInfoBeans.get(0).getBlockColor()));
                            block1_content_text.setText(mBlockInfoBeans.get(0).getBlockDescription());
                            block2_title_text.setText(mBlockInfoBeans.get(1).getBlockName());
                            block2_title_text.setTextColor(Color.parseColor("#" + mBlockInfoBeans.get(1).getBlockColor()));
                            block2_content_text.setText(mBlockInfoBeans.get(1).getBlockDescription());
                            block1_icon_img.setImageUrl(mBlockInfoBeans.get(0).getBlockIconUrl(), VolleyTool.getInstance(mContext).getmImageLoader());
                            block2_icon_img.setImageUrl(mBlockInfoBeans.get(1).getBlockIconUrl(), VolleyTool.getInstance(mContext).getmImageLoader());
                        } else {
                            mFreeBuyCatchView.setTag(mBlockInfoBeans.get(1));
                            mCosmetologyView.setTag(mBlockInfoBeans.get(0));
                            block2_title_text.setText(mBlockInfoBeans.get(0).getBlockName());
                            block2_title_text.setTextColor(Color.parseColor("#" + mBlockInfoBeans.get(0).getBlockColor()));
                            block2_content_text.setText(mBlockInfoBeans.get(0).getBlockDescription());
                            block1_title_text.setText(mBlockInfoBeans.get(1).getBlockName());
                            block1_title_text.setTextColor(Color.parseColor("#" + mBlockInfoBeans.get(1).getBlockColor()));
                            block1_content_text.setText(mBlockInfoBeans.get(1).getBlockDescription());
                            block2_icon_img.setImageUrl(mBlockInfoBeans.get(0).getBlockIconUrl(), VolleyTool.getInstance(mContext).getmImageLoader());
                            block1_icon_img.setImageUrl(mBlockInfoBeans.get(1).getBlockIconUrl(), VolleyTool.getInstance(mContext).getmImageLoader());
                        }
                    }
                }
            }
        };
        Type type = new TypeToken<AMBasePlusDto<BlockInfoListBean>>() {
        }.getType();
        AMHttpRequest<AMBasePlusDto<BlockInfoListBean>> request = AMHttpRequest.withProgressProcessor(mContext, url, type, blockProcessor, "requestBlock");
        addRequest(request);
    }

    /**
     * Fetches the home sections for parentCityName, not the UserSP city, and keeps the free-buy
     * and discount parts in fields. A non-success or empty response leaves the previous values.
     */
    private void requestPics() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", parentCityName);
        String url = AMUrl.appendParams(mContext, AMUrl.EBUSINESS_HOME_URL, params);
        AMNetworkProcessor<AMBasePlusDto<EBusinessHomeBean>> processor = new AMNetworkProcessor<AMBasePlusDto<EBusinessHomeBean>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<EBusinessHomeBean> result) {
                super.onPostProcess(result);
                if (result != null && result.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    EBusinessHomeBean bean = result.getData();
                    if (bean != null) {
                        freeBuy = bean.getFreeBuy();
                        discount = bean.getDiscount();
                    }
                }
            }
        };
        Type type = new TypeToken<AMBasePlusDto<EBusinessHomeBean>>() {
        }.getType();
        AMHttpRequest<AMBasePlusDto<EBusinessHomeBean>> request = new AMHttpRequest<AMBasePlusDto<EBusinessHomeBean>>(mContext, url, type, processor, "requestPics");
        addRequest(request);
    }

    private void requestProducts() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the stored city, the coordinates saved by the location callback, and the page to
        // fetch.
        params.put("cityName", UserSP.getInstance().getCityName());
        params.put("lon", UserSP.getInstance().getLongitude());
        params.put("lat", UserSP.getInstance().getLatitude());
        params.put("currentPage", Integer.toString(mCurrentPage));
        String url = AMUrl.appendParams(mContext, AMUrl.EBUSINESS_HOME_PRODUCTS_URL, params);
        AMNetworkProcessor<AMBasePlusDto<HomeProductListBean>> productProcessor = new AMNetworkProcessor<AMBasePlusDto<HomeProductListBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<HomeProductListBean> data) {
                super.onPostProcess(data);
                if (data == null || !AMConstant.AMResponseType.SUCCESS.equals(data.getCode())) {

                } else {
                    HomeProductListBean bean = data.getData();
                    if (bean != null) {
                        mPageInfoDto = bean.getPageinfo();
                        // Arrays.asList wraps the returned array as a fixed-size list, which is
                        // handed to the adapter.
                        mProducts = Arrays.asList(bean.getProducts());
                        refreshListView();
                    }
                }
                // Runs whether the response succeeded or not, so the pull indicator stops once a
                // response is processed.
                mListView.onRefreshComplete();
            }
        };
        Type type = new TypeToken<AMBasePlusDto<HomeProductListBean>>() {
        }.getType();
        AMHttpRequest<AMBasePlusDto<HomeProductListBean>> request = AMHttpRequest.withProgressProcessor(mContext, url, type, productProcessor, "requestProduct");
        addRequest(request);
    }

    /**
     * Sets the next page to the server's page plus one; for example, a reply for page 2 makes the
     * next pull-up ask for page 3. Without page info mCurrentPage stays the same, so the next
     * pull-up repeats the same page. Products are appended, not replaced; a full reload relies on
     * the callers clearing the adapter first.
     */
    private void refreshListView() {
        if (mPageInfoDto != null) {
            mCurrentPage = mPageInfoDto.getCurrentPage();
            mCurrentPage++;
        }
        if (mProducts != null) {
            mProductAdapter.addData(mProducts);
            mProductAdapter.notifyDataSetChanged();
        }
    }

}
