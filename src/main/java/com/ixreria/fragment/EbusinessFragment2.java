/*
 * Builds the shopping home screen as a pull-to-refresh list: a header holds a banner carousel, a
 * category grid, activity, theme, community and brand tiles, an advert image and a scrolling topic
 * ticker, and the rows below it are recommended posts. initView inflates the header and attaches
 * it to the list. initData then calls requestData, which sends the home-sections request and the
 * banner request; the home-sections callback in turn starts loadPushData for the first page of
 * posts. Tappable tiles and banners keep or index the bean they came from and send clicks through
 * Jump, which picks a screen by the bean's type code. The city stored in UserSP is sent with the
 * home and banner requests; the city picker or a location fix can change it and reload through
 * requestData, while currentPage and postslist carry the post paging state.
 */
package com.ixreria.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.ixreria.activity.ApplicationStageActivity;
import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.homepages.DoctorHomepageActivity;
import com.ixreria.activity.homepages.HospitalHomepageActivity;
import com.ixreria.activity.marketing.BlastBuyActivity;
import com.ixreria.activity.marketing.FreeShowActivity;
import com.ixreria.activity.product.AllClassifyV20Activity;
import com.ixreria.activity.product.GroupPurchaseAcitivity;
import com.ixreria.activity.product.LifeProductActivity;
import com.ixreria.activity.product.MedicalHomeActivity;
import com.ixreria.activity.product.ProductClassifyListV20Activity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.product.ProductDetailH5Activity;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.activity.settings.CommonWebViewActivity;
import com.ixreria.activity.sns.PostDetailActivity;
import com.ixreria.adapter.HomeClassifyAdapter;
import com.ixreria.adapter.HomePostListAdapter;
import com.ixreria.adapter.HomeProductListAdapter;
import com.ixreria.adapter.PoolPicsViewAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.AdvertiseInfo;
import com.ixreria.bean.BannerBean;
import com.ixreria.bean.BannerListBean;
import com.ixreria.bean.BlockInfoBean;
import com.ixreria.bean.EBusinessHomeBean;
import com.ixreria.bean.HomeProductBean;
import com.ixreria.bean.PageInfoBean;
import com.ixreria.bean.Post;
import com.ixreria.bean.PostListDTO;
import com.ixreria.bean.v2.ActivityBean;
import com.ixreria.bean.v2.AdvertBean;
import com.ixreria.bean.v2.BrandBean;
import com.ixreria.bean.v2.CategoryBean;
import com.ixreria.bean.v2.CommunityBean;
import com.ixreria.bean.v2.HomeBeanList;
import com.ixreria.bean.v2.ThemeBean;
import com.ixreria.bean.v2.TopicBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.PRDConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.service.LocationService;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.cityselect.CityInfo;
import com.ixreria.utils.cityselect.CitySelectActivity;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.NoScrollGridView;
import com.ixreria.widget.VerticalScrollTextView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbusinessFragment2 extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Request code for the city picker started from onClick and matched in onActivityResult; any
     * other request code falls through that switch without effect.
     */
    public final static int REQUEST_CODE_CITY_SELECT = 101;
    @ViewInject(R.id.ly_home_search)
    RelativeLayout mLyHomeSearch;
    /**
     * Shared Volley image loader fetched in initView and used by the fill methods; their listeners
     * pass 0 for both placeholder and error resources, so Volley sets no default or error image
     * and a failed load leaves the view's current picture.
     */
    ImageLoader mImageLoader;

    private View mMedicalView;
    private View mOralView;
    private View mCosmetologyView;
    private View mSalonView;
    private View mManicureView;
    private View mFreeBuyCatchView;
    private View mTeHuigou;

    @ViewInject(R.id.ly_home_city)
    RelativeLayout mLyHomeCity;
    @ViewInject(R.id.tv_home_city)
    TextView mTvHomeCity;

    @ViewInject(R.id.home_search_content_edittext)
    ClearEditText mSearchEditext;
    @ViewInject(R.id.listView)
    PullToRefreshListView mListView;

    private List<HomeProductBean> mProducts;
    /**
     * Banner beans in server order; advUrl holds their picture URLs in the same order, so a
     * carousel position indexes this list directly.
     */
    private List<BannerBean> mBannerBeans;
    private PageInfoBean pageinfo;
    private EBusinessHomeBean.EBusinessHomeDiscount discount;
    private EBusinessHomeBean.EBusinessHomeFreeBuy freeBuy;
    private List<BlockInfoBean> mBlockInfoBeans;
    private HomeClassifyAdapter mClassifyAdapter;


    private String parentCityName;
    private HomeProductListAdapter mProductAdapter;
    private int mCurrentPage;
    private AnalyticsUtils mAnalyticsUtils;
    private ImageButton home_backtop_imgbtn;
    /**
     * Picture URLs handed to the carousel; it is always created here as an ArrayList and reused,
     * which the cast in initAdvView relies on.
     */
    private List<String> advUrl;
    /**
     * Header holding all the home sections; it is added as a list row, so list positions are
     * offset from post indices (see onItemClick).
     */
    private View mHeaderView;
    private HomePostListAdapter mPostListAdapter;
    /**
     * Backing list for mPostListAdapter; each loaded page is appended here, and only a pull-down
     * empties it.
     */
    private ArrayList<Post> postslist;
    /**
     * Next post page that loadPushData sends; starts at 1, goes up by one after each successful
     * page and returns to 1 on pull-down, e.g. the first load asks page 1 and leaves it at 2, so
     * the next pull-up asks page 2.
     */
    private int currentPage = 1;
    private List<AdvertiseInfo> advlist;
    private ImageCycleView mIcvAdvert;
    private NoScrollGridView classification_nGridView;
    private List<CategoryBean> categories;
    private List<ActivityBean> activities;
    private List<ThemeBean> themes;
    private List<CommunityBean> communities;
    private List<BrandBean> brands;
    private List<TopicBean> topics;//滚动广播信息
    private LinearLayout home_broadcast_layout;
    private ImageView home_activity_block1_img;
    private ImageView home_activity_block2_img;
    private ImageView home_activity_block3_img;
    private ImageView home_theme_block1_img;
    private ImageView home_theme_block2_img;
    private ImageView home_theme_block3_img;
    private ImageView home_theme_block4_img;
    private ImageView home_theme_block5_img;
    private ImageView home_brand_img1;
    private ImageView home_brand_img2;
    private ImageView home_brand_img3;
    private ImageView home_guanggao_img;

    private TextView home_brand_title_text1;
    private TextView home_brand_title_text2;
    private TextView home_brand_title_text3;
    private TextView home_brand_content_text1;
    private TextView home_brand_content_text2;
    private TextView home_brand_content_text3;
    private PageInfoDto mPageInfoDto;
    VerticalScrollTextView mScrollTextView;

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_ebusiness;
    }

    @Override
    public void initView() {
        mAnalyticsUtils = new AnalyticsUtils(mActivity);
        mImageLoader = VolleyTool.getInstance(mActivity).getmImageLoader();
        home_backtop_imgbtn = (ImageButton) rootView.findViewById(R.id.home_backtop_imgbtn);
        // The header has to exist before initListView adds it to the list; at that point the list
        // has no adapter yet, and older platform versions reject addHeaderView once an adapter is
        // set.
        initHeaderView();
        initListView();

    }

    private void initHeaderView() {
        // Inflated with a null parent, so the root's layout_ attributes are dropped and the
        // ListView gives the header default row parameters.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_header2,
                null);
        mIcvAdvert = (ImageCycleView) mHeaderView.findViewById(R.id.icv_advert);
        classification_nGridView = (NoScrollGridView) mHeaderView.findViewById(R.id.home_Classification_grid);
        classification_nGridView.setOnItemClickListener(classifyItemClick);
        // The adapter is created empty here and attached to the grid only when requestHomeData
        // delivers categories.
        mClassifyAdapter = new HomeClassifyAdapter(mActivity);


        mScrollTextView = (VerticalScrollTextView) mHeaderView.findViewById(R.id.home_broadcast_text1);

        home_activity_block1_img = (ImageView) mHeaderView.findViewById(R.id.home_activity_block1_img);
        home_activity_block2_img = (ImageView) mHeaderView.findViewById(R.id.home_activity_block2_img);
        home_activity_block3_img = (ImageView) mHeaderView.findViewById(R.id.home_activity_block3_img);

        home_theme_block1_img = (ImageView) mHeaderView.findViewById(R.id.home_theme_block1_img);
        home_theme_block2_img = (ImageView) mHeaderView.findViewById(R.id.home_theme_block2_img);
        home_theme_block3_img = (ImageView) mHeaderView.findViewById(R.id.home_theme_block3_img);
        home_theme_block4_img = (ImageView) mHeaderView.findViewById(R.id.home_theme_block4_img);
        home_theme_block5_img = (ImageView) mHeaderView.findViewById(R.id.home_theme_block5_img);

        home_brand_img1 = (ImageView) mHeaderView.findViewById(R.id.home_brand_img1);
        home_brand_img2 = (ImageView) mHeaderView.findViewById(R.id.home_brand_img2);
        home_brand_img3 = (ImageView) mHeaderView.findViewById(R.id.home_brand_img3);

        home_brand_title_text1 = (TextView) mHeaderView.findViewById(R.id.home_brand_title_text1);
        home_brand_title_text2 = (TextView) mHeaderView.findViewById(R.id.home_brand_title_text2);
        home_brand_title_text3 = (TextView) mHeaderView.findViewById(R.id.home_brand_title_text3);

        home_brand_content_text1 = (TextView) mHeaderView.findViewById(R.id.home_brand_content_text1);
        home_brand_content_text2 = (TextView) mHeaderView.findViewById(R.id.home_brand_content_text2);
        home_brand_content_text3 = (TextView) mHeaderView.findViewById(R.id.home_brand_content_text3);

        home_guanggao_img = (ImageView) mHeaderView.findViewById(R.id.home_guanggao_img);

        home_broadcast_layout = (LinearLayout) mHeaderView.findViewById(R.id.home_broadcast_layout);
    }

    private AdapterView.OnItemClickListener classifyItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the categories last passed to initItems in requestHomeData.
            CategoryBean categoryBean = mClassifyAdapter.getItem(position);
            AMLog.d("CategoryBean : " + categoryBean.toString());

            // Type code picks the target: 4 opens the full category screen, 0 or 1 opens that
            // category's product list by its id, 6 opens its URL in a web view titled with its
            // name; any other type does nothing.
            if (categoryBean.getType() == 4) {
                Intent intent = new Intent(mActivity, AllClassifyV20Activity.class);
                startActivity(intent);
            } else if (categoryBean.getType() == 1 || categoryBean.getType() == 0) {
                Intent intent = new Intent(mActivity, ProductClassifyListV20Activity.class);
                intent.putExtra("topClassify", categoryBean.getId());
                startActivity(intent);
            } else if (categoryBean.getType() == 6) {
                Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                intent.putExtra("PARAM_URL", categoryBean.getUrl());
                intent.putExtra("PARAM_TITLE", categoryBean.getName());
                startActivity(intent);
            }

        }
    };

    private void initListView() {

        // Adds the header as a row of the inner ListView; this is why post rows start after the
        // header in onItemClick.
        mListView.getRefreshableView().addHeaderView(mHeaderView);
        mProductAdapter = new HomeProductListAdapter(mActivity);
        mListView.setOnItemClickListener(this);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which appends the next
        // page; both are handled in onRefreshListener.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCurrentPage = 1;
        // The label and later requests start from the stored city; doLocate may replace it once a
        // location fix arrives.
        parentCityName = UserSP.getInstance().getCityName();
        mTvHomeCity.setText(parentCityName);
        initListener();
        // Starts the home-sections and banner requests; the home-sections callback then loads the
        // first page of posts.
        requestData();
        // 定位
        doLocate();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a fling shows the back-to-top button; a slow drag leaves it as it is.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    home_backtop_imgbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Seeing the first row again hides the button, so it shows from a fling until the
                // top is back in view.
                if (firstVisibleItem == 0) {
                    home_backtop_imgbtn.setVisibility(View.GONE);
                }
            }

        });
    }


    // 定位到城市
    private void doLocate() {
        // LocationService is subclassed inline and started at once; its callback receives the fix
        // with coordinates and city name.
        new LocationService(mActivity) {

            @Override
            public void onAMReceiveLocation(final AMapLocation bdLocation) {
                // Coordinates are saved on every fix, whatever happens to the city below.
                double newLatitude = bdLocation.getLatitude();
                double newLongitude = bdLocation.getLongitude();
                // 保存经纬度
                UserSP.getInstance().setLatitude(newLatitude);
                UserSP.getInstance().setLongitude(newLongitude);

                try {
                    // No stored city: the located one is adopted silently. Stored city differs:
                    // the user is asked before switching. Same city: nothing more happens.
                    if (TextUtils.isEmpty(parentCityName)) {
                        UserSP.getInstance().setCityName(bdLocation.getCity());
                        parentCityName = bdLocation.getCity();
                        mTvHomeCity.setText(parentCityName);

                    } else if (!bdLocation.getCity().equals(parentCityName)) {
                        // The message is built from the located city; setCancelable(false) means
                        // the dialog can be left only through its two buttons.
                        new AlertDialog.Builder(mActivity).setMessage(mActivity.getString(R.string.city_locate_message, bdLocation.getCity()))
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming stores the located city, updates the label
                                        // and calls requestData so home sections and banners
                                        // reload for that city.
                                        String cityName = bdLocation.getCity();
                                        UserSP.getInstance().setCityName(cityName);
                                        parentCityName = bdLocation.getCity();
                                        mTvHomeCity.setText(cityName);
                                        requestData();
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            // Cancelling keeps the stored city; nothing is saved or reloaded.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).create().show();
                    }
                } catch (NullPointerException e) {
                    // A fix with a null city makes the equals call throw; the exception is printed
                    // and the callback ends with the stored city unchanged.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initListener() {
        // These three views route clicks to this fragment's onClick; header tiles get their own
        // listeners in the fill methods.
        home_backtop_imgbtn.setOnClickListener(this);
        mLyHomeSearch.setOnClickListener(this);
        mLyHomeCity.setOnClickListener(this);
        mScrollTextView.setOnClickIndex(new VerticalScrollTextView.OnClickIndex() {
            @Override
            public void onTopicClick(TopicBean topic) {
                // Ticker clicks go through Jump with an empty block name, so a type-6 web page
                // opened from here has an empty title.
                Jump(topic.getType(), topic.getTarget(), topic.getUrl(), topic.getPtype(), "");

            }
        });

        mSearchEditext.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                // Only the release of Enter starts a search; every other key returns false so the
                // edit text handles it normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the search screen opens, so it does not stay
                    // up over the next screen.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                0);
                    }
                    gotoSearchActivity();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CITY_SELECT:
                // Cancelled results and results without a CityInfo extra are ignored; only an
                // actual choice updates the stored city, the label and the data.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        CityInfo cityInfo = (CityInfo) data.getSerializableExtra("cityInfo");
                        if (cityInfo != null) {
                            UserSP.getInstance().setCityName(cityInfo.getName());
                            mCurrentPage = 1;
                            parentCityName = cityInfo.getName();
                            mTvHomeCity.setText(cityInfo.getName());
                            if (mProductAdapter != null)
                                mProductAdapter.clearData();
                            requestData();
                        }
                    }
                    break;
                }
                break;
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resets paging to page 1 and empties the posts before requesting, so the reload
            // builds a fresh list instead of appending. Only banners and posts reload here; the
            // header sections filled by requestHomeData keep their current data.
            mCurrentPage = 1;
            currentPage = 1;
            mProductAdapter.clearData();
            mProductAdapter.notifyDataSetChanged();
            if (postslist != null)
                postslist.clear();
            requestBanner();
            loadPushData();

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Requests currentPage, which the last successful load already advanced, so the new
            // page is appended after the existing posts.
            loadPushData();
        }
    };

    private PoolPicsViewAdapter mPoolAdapter;

    private int curPoolPicsItem;
    private int oldPoolPicsItem;
    private static final int POOL_TIME = 3000;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_home_city:
                // The picker's result comes back in onActivityResult under
                // REQUEST_CODE_CITY_SELECT.
                startActivityForResult(new Intent(mActivity,
                                CitySelectActivity.class),
                        REQUEST_CODE_CITY_SELECT);
                break;
            case R.id.ly_home_search:
                // The search bar row opens ApplicationStageActivity; typed searches from the edit
                // text go through gotoSearchActivity instead.
                startActivity(new Intent(mActivity, ApplicationStageActivity.class));
                break;

            case R.id.home_backtop_imgbtn:// 回到顶部
                // Jumps to the first row and hides the button at once rather than waiting for
                // onScroll.
                mListView.setSelection(0);
                home_backtop_imgbtn.setVisibility(View.GONE);
                break;
            case R.id.ly_home_medical:
                mAnalyticsUtils.onEvent1("smallCategoryClick");
                startActivity(new Intent(mActivity, MedicalHomeActivity.class));
                break;
            case R.id.ly_home_oral:
                // These cases open LifeProductActivity with a fixed top category id from 2 to 5.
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
                // The block cases read the BlockInfoBean stored as the view's tag and open the
                // special-offer screen with its activity id and block name.
                BlockInfoBean freeCatchBlock = (BlockInfoBean) mFreeBuyCatchView.getTag();
                startTeHuiGou(freeCatchBlock.getOfficeActivityId(), freeCatchBlock.getBlockName());
                break;
            case R.id.ly_home_distance:
                mAnalyticsUtils.onEvent1("groupClick");
                BlockInfoBean cosmetologyBlock = (BlockInfoBean) mCosmetologyView.getTag();
                startTeHuiGou(cosmetologyBlock.getOfficeActivityId(), cosmetologyBlock.getBlockName());
                break;
            default:
                break;
        }
    }


    private void gotoLifeProductActivity(int topClassId) {
        Intent intent = new Intent(mActivity, LifeProductActivity.class);
        intent.putExtra("top_classify", topClassId);
        startActivity(intent);
    }

    private void gotoSearchActivity() {
        // The trimmed text may be empty; the current stored city is sent along with it.
        String queryName = mSearchEditext.getText().toString().trim();
        Intent intent = new Intent(mActivity, SearchActivity.class);
        intent.putExtra("queryName", queryName);
        intent.putExtra("cityName", UserSP.getInstance().getCityName());
        startActivity(intent);
    }

    public void clickProduct(View view) {
    }

    /**
     * 跳转到产品详情页面
     *
     * @param productId
     */
    private void gotoProductDetailActivity(int productId) {
        Intent intent = new Intent(mActivity, ProductDetailActivityV2.class);
        intent.putExtra("productid", productId);

        startActivity(intent);
    }

    private void requestData() {
        // The two requests fill separate parts of the header, so neither callback depends on the
        // other having arrived.
        requestHomeData();
        requestBanner();//轮播
    }

    private void initAdvView(List<String> advs) {
        // Hands the carousel the inner ListView of the pull-to-refresh wrapper.
        mIcvAdvert.setInterceptTouchView(mListView.getRefreshableView());
        // The cast holds because advUrl, the only argument passed here, is always created as an
        // ArrayList.
        mIcvAdvert.setImageResources((ArrayList<String>) advs,
                new ImageCycleView.ImageCycleViewListener() {
                    @Override
                    public void displayImage(final String imageURL, final ImageView imageView) {
                        // Volley may call onResponse at once with a null bitmap while the request
                        // is still in flight, which clears the image until the real bitmap
                        // arrives; load errors are ignored and leave the view unchanged.
                        VolleyTool.getInstance(mActivity).getmImageLoader().get(imageURL, new ImageLoader.ImageListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                imageView.setImageBitmap(response.getBitmap());
                            }
                        });
                    }

                    @Override
                    public void onImageClick(int position) {
                        HashMap<String, String> bannerClickArgs = new HashMap<String, String>();
                        // Analytics gets the carousel position as text, e.g. position 2 is sent as
                        // "2".
                        bannerClickArgs.put("bannerId", "" + position);
                        mAnalyticsUtils.onEvent("bannerClick", bannerClickArgs);
                        // Position indexes mBannerBeans directly because advUrl was built from it
                        // in the same order.
                        BannerBean bannerbean = mBannerBeans.get(position);
                        Jump(bannerbean.getType(), bannerbean.getTarget(), bannerbean.getUrl(), bannerbean.getPtype(), "");
                    }

                    @Override
                    public void onPageChanged(int position, int page) {
                    }
                });

        // Five seconds between automatic page turns, with page indicators shown, before the cycle
        // starts.
        mIcvAdvert.setDelayMillis(5000);
        mIcvAdvert.setAutoPlay(true);
        mIcvAdvert.setIndicatorVisiable(true);
        mIcvAdvert.startImageCycle();
    }

    /**
     * Routes every home tile, banner and ticker click: type picks the screen, id is the target's
     * id, url is used only by type 6, ptype only for products, and blockName only as the web page
     * title or special-offer name. Unknown types do nothing.
     */
    public void Jump(int type, final int id, final String url, int ptype, String blockName) {
        switch (type) {
            case PRDConstant.HomeJumpType.PRODUCT:
                Intent productIntent = new Intent(mActivity, ProductDetailActivityV2.class);
                productIntent.putExtra("productid", id);
                productIntent.putExtra("ptype", ptype);
                startActivity(productIntent);
                break;
            case PRDConstant.HomeJumpType.HOSPITAL:
                Intent hospitalIntent = new Intent(mActivity, HospitalHomepageActivity.class);
                hospitalIntent.putExtra("PARAM_ID", id);
                mActivity.startActivity(hospitalIntent);
                break;
            case PRDConstant.HomeJumpType.DOCTOR:
                Intent doctorIntent = new Intent(mActivity, DoctorHomepageActivity.class);
                doctorIntent.putExtra("PARAM_ID", id);
                mActivity.startActivity(doctorIntent);
                break;
            case PRDConstant.HomeJumpType.POST:
                Intent postIntent = new Intent(mActivity, PostDetailActivity.class);
                postIntent.putExtra("postsId", id);
                mActivity.startActivity(postIntent);
                break;
            case 6:
                // Type 6 opens the URL in an H5 page titled with blockName; callers that pass an
                // empty name get an empty title.
                Intent webIntent = new Intent(mActivity, ProductDetailH5Activity.class);
                webIntent.putExtra("web_url", url);
                webIntent.putExtra("web_title", blockName);
                startActivity(webIntent);
                break;
            case PRDConstant.HomeJumpType.THEME_ONE_GRAP://特惠购
                mAnalyticsUtils.onEvent1("freeClick");
                // The numeric id is turned into text, e.g. 12 becomes "12", before it reaches the
                // special-offer screen.
                startTeHuiGou(id + "", blockName);
                break;
            case PRDConstant.HomeJumpType.THEME_GROUPCHASE://团购
                mAnalyticsUtils.onEvent1("groupClick");
                // Group purchase opens its screen without the id.
                Intent groupPurchaseIntent = new Intent(mActivity, GroupPurchaseAcitivity.class);
                startActivity(groupPurchaseIntent);
                break;
            default:
                break;
        }
    }


    private void startTeHuiGou(String blockFlag, String blockName) {
        Intent intent = new Intent(mActivity, BlastBuyActivity.class);
        // Concatenating with an empty string makes each extra a String; a null argument becomes
        // the text "null".
        intent.putExtra("BLOCK_FLAG", blockFlag + "");
        intent.putExtra("BLOCK_NAME", blockName + "");
        startActivity(intent);
    }

    private void startFreeShowActivity() {
        Intent intent = new Intent(mActivity, FreeShowActivity.class);
        String cityName = UserSP.getInstance().getCityName();
        // The city extra is set only when a city is stored; otherwise the screen starts without
        // it.
        if (!TextUtils.isEmpty(cityName)) {
            intent.putExtra("CITY_NAME", cityName);
        }
        startActivity(intent);
    }

    /**
     * 获取新的首页Banner的数据
     */
    private void requestBanner() {
        Map<String, String> params = new HashMap<String, String>();
        // Module "0" and the stored city select the home banners; the concatenation sends a null
        // city as the text "null".
        params.put("module", "0");
        params.put("cityName", UserSP.getInstance().getCityName() + "");
        String url = AMUrl.appendParams(mActivity, AMUrl.GET_CODE_FOR_HOME_BANNER, params);
        AMNetworkProcessor<AMBasePlusDto<BannerListBean>> processor = new AMNetworkProcessor<AMBasePlusDto<BannerListBean>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<BannerListBean> response) {
                super.onPostProcess(response);
                // Any non-null response is used; a null item list is replaced by an empty one,
                // which gives the carousel no images.
                if (null != response) {
                    mBannerBeans = response.getData().getItems();
                    if (mBannerBeans == null)
                        mBannerBeans = new ArrayList<BannerBean>();
                    if (advUrl == null)
                        advUrl = new ArrayList<String>();
                    // Cleared before refilling so banners from an earlier city or refresh are not
                    // kept alongside the new ones.
                    advUrl.clear();
                    for (BannerBean bean : mBannerBeans) {
                        advUrl.add(bean.getPic());
                    }
                    // The carousel is set up again on each banner response with the new URL list.
                    initAdvView(advUrl);
                }
            }
        };

        AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(mActivity, url, new TypeToken<AMBasePlusDto<BannerListBean>>() {
                }.getType(), processor,
                "requestAdvert");

        addRequest(request);
    }

    /**
     * 获取新的首页数据
     */
    private void requestHomeData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", UserSP.getInstance().getCityName() + "");
        String url = AMUrl.appendParams(mActivity, AMUrl.GET_CODE_FOR_HOME, params);
        AMNetworkProcessor<AMBasePlusDto<HomeBeanList>> processor = new AMNetworkProcessor<AMBasePlusDto<HomeBeanList>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<HomeBeanList> response) {
                super.onPostProcess(response);
                // Sections are filled only for a success code; either way loadPushData runs
                // afterwards, so the posts load even when this request returns nothing usable.
                if (null != response && response.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                    categories = response.getData().getCategories();
                    if (mClassifyAdapter != null) {
                        mClassifyAdapter.initItems(categories);
                        // The grid gets its adapter on each successful response, after the new
                        // categories are set.
                        classification_nGridView.setAdapter(mClassifyAdapter);
                    }
                    activities = response.getData().getActivities();
                    fillActivityData(activities);//活动数据
                    // Only the first advert is shown; an empty advert list hides the advert image.
                    if (!response.getData().getAdverts().isEmpty()) {
                        AdvertBean advertBean = response.getData().getAdverts().get(0);
                        fillAdvertData(advertBean);//广告数据
                    } else {
                        home_guanggao_img.setVisibility(View.GONE);
                    }
                    themes = response.getData().getThemes();
                    fillThemeData(themes);//专题数据
                    communities = response.getData().getCommunities();
                    fillCommunities(communities);//社区
                    brands = response.getData().getBrands();
                    fillBrandData(brands);//品牌
                    topics = response.getData().getTopics();
                    fillTopicData(topics);//中间的广播部分
                }
                // This call loads the first post page after initData and after a city change;
                // requestData itself does not call loadPushData.
                loadPushData();
            }

        };

        AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(mActivity, url, new TypeToken<AMBasePlusDto<HomeBeanList>>() {
                }.getType(), processor,
                "requestHomeData");

        addRequest(request);
    }

    /*填充活动信息*/
    private void fillActivityData(final List<ActivityBean> list) {
        // At least three activities are needed; with fewer, the three blocks keep whatever they
        // showed before, e.g. a two-item list changes nothing.
        if (list != null && !list.isEmpty() && list.size() >= 3) {
            // Each block keeps its bean as a tag and its listener reads the tag at click time, so
            // a later fill that replaces the tag also changes where the click goes.
            home_activity_block1_img.setTag(list.get(0));
            home_activity_block2_img.setTag(list.get(1));
            home_activity_block3_img.setTag(list.get(2));
            mImageLoader.get(list.get(0).getBlockIconUrl(), ImageLoader.getImageListener(home_activity_block1_img, 0, 0));
            mImageLoader.get(list.get(1).getBlockIconUrl(), ImageLoader.getImageListener(home_activity_block2_img, 0, 0));
            mImageLoader.get(list.get(2).getBlockIconUrl(), ImageLoader.getImageListener(home_activity_block3_img, 0, 0));
            home_activity_block1_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((ActivityBean) v.getTag()).getType(), ((ActivityBean) v.getTag()).getTarget(), ((ActivityBean) v.getTag()).getUrl(),
                            ((ActivityBean) v.getTag()).getPtype(), ((ActivityBean) v.getTag()).getBlockName());
                }
            });

            home_activity_block2_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((ActivityBean) v.getTag()).getType(), ((ActivityBean) v.getTag()).getTarget(), ((ActivityBean) v.getTag()).getUrl(),
                            ((ActivityBean) v.getTag()).getPtype(), ((ActivityBean) v.getTag()).getBlockName());
                }
            });

            home_activity_block3_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((ActivityBean) v.getTag()).getType(), ((ActivityBean) v.getTag()).getTarget(), ((ActivityBean) v.getTag()).getUrl(),
                            ((ActivityBean) v.getTag()).getPtype(), ((ActivityBean) v.getTag()).getBlockName());
                }
            });
        }
    }

    /*填充标题下面广告菜单*/
    private void fillAdvertData(final AdvertBean advertBean) {
        // An advert without a picture hides the image; one with a picture shows it, keeps the bean
        // as the tag and routes clicks through Jump.
        if (TextUtils.isEmpty(advertBean.getPic())) {//没有取到广告
            home_guanggao_img.setVisibility(View.GONE);
        } else {
            home_guanggao_img.setVisibility(View.VISIBLE);
            home_guanggao_img.setTag(advertBean);
            mImageLoader.get(advertBean.getPic(), ImageLoader.getImageListener(home_guanggao_img, 0, 0));
            home_guanggao_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((AdvertBean) v.getTag()).getType(), ((AdvertBean) v.getTag()).getTarget(), ((AdvertBean) v.getTag()).getUrl(),
                            ((AdvertBean) v.getTag()).getPtype(), "");
                }
            });
        }
    }

    /*填充品牌专区*/
    private void fillBrandData(final List<BrandBean> list) {
        // Brands need at least three entries; each of the three slots gets its bean's name,
        // description, icon and click target.
        if (list != null && list.size() >= 3) {
            home_brand_img1.setTag(list.get(0));
            home_brand_img2.setTag(list.get(1));
            home_brand_img3.setTag(list.get(2));
            home_brand_title_text1.setText(list.get(0).getBlockName());
            home_brand_title_text2.setText(list.get(1).getBlockName());
            home_brand_title_text3.setText(list.get(2).getBlockName());
            home_brand_content_text1.setText(list.get(0).getBlockDescription());
            home_brand_content_text2.setText(list.get(1).getBlockDescription());
            home_brand_content_text3.setText(list.get(2).getBlockDescription());
            mImageLoader.get(list.get(0).getBlockIconUrl(), ImageLoader.getImageListener(home_brand_img1, 0, 0));
            mImageLoader.get(list.get(1).getBlockIconUrl(), ImageLoader.getImageListener(home_brand_img2, 0, 0));
            mImageLoader.get(list.get(2).getBlockIconUrl(), ImageLoader.getImageListener(home_brand_img3, 0, 0));
            home_brand_img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((BrandBean) v.getTag()).getType(), ((BrandBean) v.getTag()).getTarget(), ((BrandBean) v.getTag()).getUrl(),
                            ((BrandBean) v.getTag()).getPtype(), "");
                }
            });

            home_brand_img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((BrandBean) v.getTag()).getType(), ((BrandBean) v.getTag()).getTarget(), ((BrandBean) v.getTag()).getUrl(),
                            ((BrandBean) v.getTag()).getPtype(), "");
                }
            });

            home_brand_img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((BrandBean) v.getTag()).getType(), ((BrandBean) v.getTag()).getTarget(), ((BrandBean) v.getTag()).getUrl(),
                            ((BrandBean) v.getTag()).getPtype(), "");
                }
            });
        }
    }

    /*社区数据填充*/
    private void fillCommunities(final List<CommunityBean> list) {
        // Communities need at least two entries and are shown in the fourth and fifth theme-block
        // views.
        if (list != null && list.size() >= 2) {
            home_theme_block4_img.setTag(list.get(0));
            home_theme_block5_img.setTag(list.get(1));
            mImageLoader.get(list.get(0).getBlockIconUrl(), ImageLoader.getImageListener(home_theme_block4_img, 0, 0));
            mImageLoader.get(list.get(1).getBlockIconUrl(), ImageLoader.getImageListener(home_theme_block5_img, 0, 0));
            home_theme_block4_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((CommunityBean) v.getTag()).getType(), ((CommunityBean) v.getTag()).getTarget(), ((CommunityBean) v.getTag()).getUrl(),
                            ((CommunityBean) v.getTag()).getPtype(), ((CommunityBean) v.getTag()).getBlockName());
                }
            });
            home_theme_block5_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((CommunityBean) v.getTag()).getType(), ((CommunityBean) v.getTag()).getTarget(), ((CommunityBean) v.getTag()).getUrl(),
                            ((CommunityBean) v.getTag()).getPtype(), ((CommunityBean) v.getTag()).getBlockName());
                }
            });
        }
    }

    /*专题列表数据填充*/
    private void fillThemeData(final List<ThemeBean> list) {
        // Themes need at least three entries and fill the first three theme blocks.
        if (list != null && !list.isEmpty() && list.size() >= 3) {
            home_theme_block1_img.setTag(list.get(0));
            home_theme_block2_img.setTag(list.get(1));
            home_theme_block3_img.setTag(list.get(2));
            mImageLoader.get(list.get(0).getBlockIconUrl(), ImageLoader.getImageListener(home_theme_block1_img, 0, 0));
            mImageLoader.get(list.get(1).getBlockIconUrl(), ImageLoader.getImageListener(home_theme_block2_img, 0, 0));
            mImageLoader.get(list.get(2).getBlockIconUrl(), ImageLoader.getImageListener(home_theme_block3_img, 0, 0));
            home_theme_block1_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((ThemeBean) v.getTag()).getType(), ((ThemeBean) v.getTag()).getTarget(), ((ThemeBean) v.getTag()).getUrl(),
                            ((ThemeBean) v.getTag()).getPtype(), ((ThemeBean) v.getTag()).getBlockName());
                }
            });
            home_theme_block2_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((ThemeBean) v.getTag()).getType(), ((ThemeBean) v.getTag()).getTarget(), ((ThemeBean) v.getTag()).getUrl(),
                            ((ThemeBean) v.getTag()).getPtype(), ((ThemeBean) v.getTag()).getBlockName());
                }
            });
            home_theme_block3_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jump(((ThemeBean) v.getTag()).getType(), ((ThemeBean) v.getTag()).getTarget(), ((ThemeBean) v.getTag()).getUrl(),
                            ((ThemeBean) v.getTag()).getPtype(), ((ThemeBean) v.getTag()).getBlockName());
                }
            });
        }
    }

    /*填充滚动广播信息*/
    private void fillTopicData(final List<TopicBean> list) {
        // A non-empty topic list feeds the vertical ticker; a null or empty one hides the
        // broadcast bar.
        if (list != null && !list.isEmpty()) {
            mScrollTextView.setmTopicBeans(list);
        } else {
            home_broadcast_layout.setVisibility(View.GONE);
        }
    }

    public void loadPushData() {
        Map<String, String> params = new HashMap<String, String>();
        // The session token from the application and the next page number select the recommended
        // posts.
        params.put("token", ClientApplication.app.getToken());
        params.put("currentPage", currentPage + "");
        String url = AMUrl.appendParams(mActivity, AMUrl.GET_CODE_FOR_HOME_RECOMMENDATION, params);
        AMNetworkProcessor<AMBasePlusDto<PostListDTO>> processor = new AMNetworkProcessor<AMBasePlusDto<PostListDTO>>() {

            @Override
            public void onPostProcess(AMBasePlusDto<PostListDTO> response) {
                super.onPostProcess(response);
                // The refresh indicator stops on every response, including null or failed ones, so
                // the list is never left spinning.
                mListView.onRefreshComplete();

                if (postslist == null) {
                    postslist = new ArrayList<Post>();
                }

                // The adapter is created once, bound to the still-empty postslist and set on the
                // list; this is the list's only adapter, so posts show as soon as the first page
                // arrives.
                if (mPostListAdapter == null) {
                    mPostListAdapter = new HomePostListAdapter(mActivity);
                    mPostListAdapter.appendItem(postslist);
                    mListView.setAdapter(mPostListAdapter);
                }

                if (null != response) {
                    if (AMConstant.AMResponseType.SUCCESS.equals(response.getCode())) {
                        PostListDTO data = response.getData();
                        if (null != data) {
                            // The page counter advances only when data arrived, so a failed load
                            // asks for the same page again on the next pull-up.
                            currentPage++;
                            postslist.addAll(data.getPostslist());
                            // The adapter is refreshed with the whole accumulated list, not just
                            // the new page.
                            mPostListAdapter.refreshItems(postslist);
                            mPostListAdapter.notifyDataSetChanged();
                            pageinfo = data.getPageinfo();
                            if (pageinfo != null) {
                                // An end-of-list toast shows when the server's current page
                                // exceeds its total, e.g. currentPage 4 with totalPage 3.
                                if (pageinfo.getCurrentPage() > pageinfo
                                        .getTotalPage()) {
                                    AMToast.show(mActivity,
                                            R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    } else {
                        // A non-success code shows the server's message and leaves the posts and
                        // page counter unchanged.
                        AMToast.show(mActivity, response.getMsg(),
                                Toast.LENGTH_SHORT);
                    }
                }
            }
        };

        AMHttpRequest request = AMHttpRequest.withErrorCodeAndProgressProcessor(mActivity, url, new TypeToken<AMBasePlusDto<PostListDTO>>() {
                }.getType(), processor,
                getTag());
        addRequest(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions 0 and 1 are not posts and are ignored; post rows start at 2, e.g. position 5
        // opens postslist.get(3).
        if (position < 2) {
            return;
        }
        Intent intent = new Intent(mActivity, PostDetailActivity.class);
        intent.putExtra("postsId", postslist.get(position - 2).getId());
        startActivity(intent);

    }

    public void gotop() {
        // Scrolls to the first row; the back-to-top button is then hidden by onScroll when the top
        // row is visible.
        mListView.setSelection(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
