/*
 * Shows the homepage of a shop or hospital. initData builds the doctor gallery and requests the
 * homepage for the id passed as PARAM_ID, and processor fills the page from the response: the
 * header, the coupon strip, the doctor gallery, the product rows, the introduction, the opening
 * hours and the capability tags. The consult buttons are wired only once a user comes back in the
 * response. They start either an online chat through the IM SDK or a phone consultation request
 * whose reply opens the dialer. Favoriting, chat and phone consult all check the token first and
 * open LoginActivity when it is empty. Returning from the coupon list (request code 1) reloads the
 * page through the same processor.
 */
package com.ixreria.activity.homepages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.settings.CommonWebViewActivity;
import com.ixreria.activity.ticket.ProductTickedListActivity;
import com.ixreria.adapter.DoctorsAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Category;
import com.ixreria.bean.Doctor;
import com.ixreria.bean.DoctorHomePageDto;
import com.ixreria.bean.Homepage;
import com.ixreria.bean.Product;
import com.ixreria.bean.TicketBean;
import com.ixreria.bean.User;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.DigitFormatUtils;
import com.ixreria.utils.RouteActivity;
import com.ixreria.widget.HospitalHeaderLayout;
import com.ixreria.widget.IntroduceLayout;
import com.ixreria.widget.OpenTimeLayout;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.ixreria.widget.SurgeryItemLayout;
import com.ixreria.widget.SurgeryItemLayoutClickListener;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields tagged ViewInject refer to views in activity_hospital_homepage; initView and initData are
 * overrides of BaseActivity hooks.
 */
public class HospitalHomepageActivity extends BaseActivity {
    /**
     * Intent extra key that getId reads. A caller must put an int id under it, or getId throws.
     */
    public static final String PARAM_ID = "PARAM_ID";

    @ViewInject(R.id.bt_hospital_online_consult)
    View mBtHospitalOnlineConsult;
    @ViewInject(R.id.bt_hospital_phone_consult)
    View mBtHospitalPhoneConsult;
    @ViewInject(R.id.gallery_hospital_homepage_hospital)
    Gallery mGalleryHospitalHomepageHospital;
    @ViewInject(R.id.hospital_homepage_container)
    LinearLayout mHospitalHomepageContainer;
    @ViewInject(R.id.introducelayout_homepage_hospital)
    IntroduceLayout mIntroducelayoutHomepageHospital;
    @ViewInject(R.id.ll_hospital_homepage_contact_anchor)
    LinearLayout mLlHospitalHomepageContactAnchor;
    @ViewInject(R.id.opentiemlayout_homepage_hospital)
    OpenTimeLayout mOpentiemlayoutHomepageHospital;
    @ViewInject(R.id.pph_homepage_hospital)
    HospitalHeaderLayout mPphHomepageHospital;
    @ViewInject(R.id.rl_hospital_homepage_register_doctor_bar)
    RelativeLayout mRlHospitalHomepageRegisterDoctorBar;
    @ViewInject(R.id.rl_project_more)
    RelativeLayout mRlProjectMore;
    @ViewInject(R.id.tv_hospital_doctor_or_skilled)
    TextView mTvHospitalDoctorOrSkilled;
    /**
     * The adapter and mDoctorData share one list instance from initData on, so processor refreshes
     * the gallery by changing that list in place rather than replacing it.
     */
    protected DoctorsAdapter mDoctorAdapter;
    protected List<Doctor> mDoctorData;
    @ViewInject(R.id.rl_hospital_homepage_ticket_flag)
    TextView mTvHospitalScope;
    @ViewInject(R.id.rl_hospital_homepage_ticket_money)
    TextView mTvHospitalTicket;
    @ViewInject(R.id.rl_hospital_homepage_ticket_lay)
    View mTvhospitalTicketLay;
    private String mIMUsername;
    private String mIMPassword;
    /**
     * Set by processor on each successful load; the share menu reads it and does nothing while it
     * is still null.
     */
    private Homepage mHomepage;
    /**
     * Coupon list from the latest response, forwarded to the ticket list screen; it may be null or
     * empty when the server sends none.
     */
    ArrayList<TicketBean> tickets;//优惠券

    /**
     * Turns the homepage response into the page. Each section whose data is missing or empty is
     * hidden or left as the layout defines it, so a partial response still renders.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> amBasePlusDto) {
            super.onPostProcess(amBasePlusDto);
            // Only a non-null response whose code equals SUCCESS fills the page; anything else
            // shows the network error toast and leaves the views untouched.
            if (amBasePlusDto != null && amBasePlusDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {

                final DoctorHomePageDto homePageDto = amBasePlusDto.getData();
                // A successful response with null data changes nothing and shows no toast.
                if (homePageDto != null) {
                    final Homepage homepage = homePageDto.getHomepage();
                    mHomepage = homepage;
                    tickets = homePageDto.getCoupons();
                    if (tickets != null && tickets.size() != 0) {
                        mTvhospitalTicketLay.setVisibility(View.VISIBLE);
                        // The coupon strip shows only the last coupon in the list; with three
                        // coupons, index 2 is used.
                        TicketBean tickBean = tickets.get(tickets.size() - 1);

                        String moneyValue = tickBean.getCouponAmount();

                        // An empty amount is replaced by "0" so parseDouble receives a number; the
                        // result goes to formatDecimal with 0 as its second argument.
                        if (TextUtils.isEmpty(moneyValue)) {
                            moneyValue = "0";
                        }
                        mTvHospitalTicket.setText(DigitFormatUtils.formatDecimal(Double.parseDouble(moneyValue), 0));
                        mTvHospitalScope.setText(tickBean.getScopeTitle());
                    } else {
                        mTvhospitalTicketLay.setVisibility(View.GONE);
                    }
                    final List<Doctor> doctors = homepage.getDoctors();

                    if (null != doctors && doctors.size() != 0) {
                        // Doctors replace the contents of the list the adapter already holds.
                        // notifyDataSetChanged must follow so the Gallery redraws.
                        mDoctorData.clear();
                        mDoctorData.addAll(doctors);
                        mDoctorAdapter.notifyDataSetChanged();
                        // A null user or role 5 gives the doctor label and role 6 gives the
                        // technician label; any other role, for example 7, also falls back to the
                        // doctor label.
                        if (homePageDto.getHomepage().getUser() == null || homePageDto.getHomepage().getUser().getRoleType() == 5) {//医生认证
                            mTvHospitalDoctorOrSkilled.setText("认证医生");
                        } else if (homePageDto.getHomepage().getUser().getRoleType() == 6) {//技师认证
                            mTvHospitalDoctorOrSkilled.setText("认证技师");
                        } else {
                            mTvHospitalDoctorOrSkilled.setText("认证医生");
                        }

                    } else {
                        // With no doctors, both the gallery and its title bar are hidden.
                        hideDoctorLayout();
                    }

                    final List<Product> products = homepage.getProducts();
                    // The products container is made visible only here; with no products its
                    // visibility stays as set in the layout and the "more" row gets no listener.
                    if (null != products && products.size() > 0) {
                        mHospitalHomepageContainer.setVisibility(View.VISIBLE);
                        addProducts(products);
                        mRlProjectMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent data = new Intent(HospitalHomepageActivity.this, ProductsListActivity.class);
                                // The org id is the user id as text, e.g. 42 becomes "42"; with no
                                // user it is empty and the tap does nothing.
                                String orgId = homepage.getUser() != null ? homepage.getUser().getId() + "" : "";
                                if (!TextUtils.isEmpty(orgId)) {
                                    data.putExtra("ORG_ID", orgId);
                                    startActivity(data);
                                }
                            }
                        });
                    }

                    final User user = homepage.getUser();
                    // Without a user the header is hidden, while the consult anchor, introduction
                    // and opening hours keep their layout defaults and get no listeners.
                    if (user != null) {
                        mIntroducelayoutHomepageHospital.setIntroTitleOnclickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The introduction title opens a web view only when the user has a
                                // content URL; otherwise tapping it does nothing.
                                if (!TextUtils.isEmpty(user.getContentUrl())) {
                                    Intent data = new Intent(HospitalHomepageActivity.this, CommonWebViewActivity.class);
                                    data.putExtra("PARAM_TITLE", "简介");
                                    data.putExtra("PARAM_URL", user.getContentUrl());
                                    startActivity(data);
                                }
                            }
                        });
                        mLlHospitalHomepageContactAnchor.setVisibility(View.VISIBLE);
                        mBtHospitalOnlineConsult.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                askOnline(user);
                            }
                        });
                        mBtHospitalPhoneConsult.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user id is narrowed to int because askTelephone sends it as
                                // targetId.
                                askTelephone((int) user.getId());
                            }
                        });
                        mPphHomepageHospital.setHospitalName(user.getNickname());
                        mPphHomepageHospital.setHospitalEnvironmentKey("环境");
                        // Environment, service and effect scores are appended to "" so the header
                        // receives them as text.
                        mPphHomepageHospital.setHospitalEnvironmentValue(user.getEnvironment() + "");
                        mPphHomepageHospital.setHospitalServiceKey("服务");
                        mPphHomepageHospital.setHospitalServiceValue(user.getService() + "");
                        mPphHomepageHospital.setHospitalEffectKey("效果");
                        mPphHomepageHospital.setHospitalEffectValue(user.getEffect() + "");
                        mPphHomepageHospital.setHospitalRating((float) user.getPoints());
                        mPphHomepageHospital.setHospitalIcon(user.getHeadPic());
                        mPphHomepageHospital.setHospitalHeaderBg(user.getHomepagePic());
                        mPphHomepageHospital.setHospitalFavoriteOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Favoriting needs a token; without one the tap only opens the
                                // login screen.
                                String token = ClientApplication.app.getToken();
                                if (TextUtils.isEmpty(token)) {
                                    login();
                                    return;
                                }
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("token", token);
                                params.put("shopId", user.getId() + "");
                                Type favoriteType = new TypeToken<AMBasePlusDto>() {
                                }.getType();
                                String favoriteUrl = AMUrl.appendParams(HospitalHomepageActivity.this, AMUrl.SHOP_FAVORITE_URL, params);
                                AMHttpRequest favoriteRequest = AMHttpRequest.withErrorCodeProcessor(HospitalHomepageActivity.this, favoriteUrl, favoriteType, favoriteProcess, getTag());
                                // The label switches to the favorited text as soon as the request
                                // is queued, before any reply; favoriteProcess only shows the
                                // server's message and does not change it back.
                                mPphHomepageHospital.setHospitalFavoriteText("已收藏");
                                addRequest(favoriteRequest);
                            }
                        });

                        // An empty description hides the whole introduction layout, including the
                        // title whose click listener was set above.
                        if (!TextUtils.isEmpty(user.getDescription())) {
                            mIntroducelayoutHomepageHospital.setIntroTitle("简介");
                            mIntroducelayoutHomepageHospital.setIntroContent(user.getDescription());
                        } else {
                            mIntroducelayoutHomepageHospital.setVisibility(View.GONE);
                        }

                        // Opening hours, address and map share one layout, so without business
                        // hours the address and map are hidden as well.
                        if (!TextUtils.isEmpty(user.getBusinessHour())) {
                            mOpentiemlayoutHomepageHospital.setTopTitle("营业时间：");
                            mOpentiemlayoutHomepageHospital.setTopValue(user.getBusinessHour());
                            mOpentiemlayoutHomepageHospital.setBottomTitle("地址：");
                            mOpentiemlayoutHomepageHospital.setBottomValue(user.getAddr());
                            mOpentiemlayoutHomepageHospital.setMap(user.getMapUrl());
                            mOpentiemlayoutHomepageHospital.setMapClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A latitude or longitude exactly equal to 0 is treated as
                                    // missing, and the tap does not open the route screen.
                                    if (user.getLatitude() == 0 || user.getLongitude() == 0) {
                                        return;
                                    }
                                    Intent data = new Intent(HospitalHomepageActivity.this, RouteActivity.class);
                                    data.putExtra("endPlaceName", user.getNickname());
                                    // Coordinates are passed as float extras, so RouteActivity has
                                    // to read them as floats.
                                    data.putExtra("endLatitude", (float) user.getLatitude());
                                    data.putExtra("endLongitude", (float) user.getLongitude());
                                    startActivity(data);
                                }
                            });
                        } else {
                            mOpentiemlayoutHomepageHospital.setVisibility(View.GONE);
                        }
                    } else {
                        mPphHomepageHospital.setVisibility(View.GONE);
                    }
                    // Project category names become capability tags in list order; an empty list
                    // adds none.
                    final List<Category> projects = homepage.getProjects();
                    if (null != projects && projects.size() > 0) {
                        List<String> capacities = new ArrayList<String>(projects.size());
                        for (Category category : projects) {
                            capacities.add(category.getName());
                        }
                        mPphHomepageHospital.addHospitalCapacityView(capacities);
                    }
                }

            } else {
                AMToast.show(HospitalHomepageActivity.this, getString(R.string.net_error), Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * Reply handler for the favorite request: shows any non-empty message from the server as a
     * short toast, then hands over to the base processor.
     */
    AMNetworkProcessor<AMBasePlusDto> favoriteProcess = new AMNetworkProcessor<AMBasePlusDto>() {

        @Override
        public void onPostProcess(AMBasePlusDto response) {
            if (response != null) {
                String msg = response.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    AMToast.show(HospitalHomepageActivity.this, msg, Toast.LENGTH_SHORT);
                }
            }
            super.onPostProcess(response);
        }
    };
    /**
     * Reply handler for the phone consultation. On SUCCESS it reads "callNum" from the data map
     * and opens the dialer with that number. On code "912" it opens the phone binding screen. Any
     * other code is left to the base processor.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> dialprocessor = new AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>() {
        public void onPostProcess(AMBasePlusDto<Map<String, String>> response) {
            super.onPostProcess(response);

            if (response != null) {
                String code = response.getCode();
                if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
                    Map<String, String> phone = response.getData();
                    if (phone != null) {
                        String phoneNumber = phone.get("callNum");
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // ACTION_DIAL only fills in the dialer and does not place the call;
                            // for example callNum "12345" gives the URI "tel:12345".
                            Uri uri = Uri.parse("tel:" + phoneNumber);
                            Intent it = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(it);
                        }
                    }
                } else if (code.equals("912")) {
                    Intent data = new Intent(HospitalHomepageActivity.this, BindphoneActivity.class);
                    startActivity(data);
                }
            }
        }
    };

    /**
     * Builds one SurgeryItemLayout per product in list order. Prices are turned into text by
     * appending to "", and each row's click listener gets the product id narrowed to int.
     */
    private void addProducts(List<Product> products) {
        // The container holds only these rows, so a reload replaces them.
        mHospitalHomepageContainer.removeAllViews();
        for (Product product : products) {
            SurgeryItemLayout surgeryItemLayout = new SurgeryItemLayout(this);
            surgeryItemLayout.setHeaderImage(product.getPic());
            surgeryItemLayout.setTitle(product.getName());
            surgeryItemLayout.setDesc(product.getOrgName());
            surgeryItemLayout.setPrice(product.getPriceOnline() + "");
            surgeryItemLayout.setOriginalPrice(product.getPriceOriginal() + "");
            surgeryItemLayout.setRating((float) product.getScore());
            surgeryItemLayout.setOnClickListener(new SurgeryItemLayoutClickListener(this, (int) product.getId()));
            mHospitalHomepageContainer.addView(surgeryItemLayout);
        }
    }

    /**
     * Shifts the gallery left with a negative margin, using item sizes in dp converted by getsize.
     * At density 2 on a 720 px wide screen the item is 210 and the gap is 20, so the offset is
     * 720-210-40 = 470 and the left margin becomes -470. On a 200 px screen the item does not fit,
     * so the offset is (100-105)-20 = -25 and the margin becomes +25.
     */
    private void alignGalleryToLeft(Gallery gallery) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int doctorItemWidth = getsize(105);
        int doctorItemScaleInGallery = getsize(10);
        int offest;
        if (screenWidth <= doctorItemWidth) {
            offest = (screenWidth / 2 - doctorItemWidth / 2) - doctorItemScaleInGallery;
        } else {
            int distanceToEdge = screenWidth - doctorItemWidth;
            offest = distanceToEdge - 2 * doctorItemScaleInGallery;
        }

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
        // Only the left margin changes; the top, right and bottom margins are copied from the
        // current layout params.
        mlp.setMargins(-offest, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);

    }

    /**
     * 跳转到聊天界面
     */
    private void chatIM(final String imUsername, final int toUserId, final String toNickName, final String toHeadPic) {
        // Reads the current user's id, nickname, head picture and IM credentials before starting
        // the thread. The IM username is lowercased, as is the peer's name in askOnline.
        final int fromUserId = UserSP.getInstance().getID();
        final String fromNickname = UserSP.getInstance().getNickName();
        final String fromHeadPic = UserSP.getInstance().getHeadPicS();
        mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
        mIMPassword = UserSP.getInstance().getImPassword();
        AMLog.e("chatIM --- fromHeadPic = " + fromHeadPic + ", toHeadPic = " + toHeadPic);
        // The IM login runs on a new thread. Only onSuccess acts, by opening ChatActivity with
        // both sides' ids, nicknames and pictures; progress and error callbacks do nothing, so a
        // failed login leaves the user on this page.
        new Thread(new Runnable() {
            public void run() {
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        Intent data = new Intent(HospitalHomepageActivity.this, ChatActivity.class);
                        data.putExtra("userId", imUsername);// 对方的环信id
                        data.putExtra("from_userid", fromUserId);// 我的id
                        data.putExtra("to_userid", toUserId);// 对方的id
                        data.putExtra("from_nickname", fromNickname);
                        data.putExtra("to_nickname", toNickName);
                        data.putExtra("from_head_pic", fromHeadPic);
                        data.putExtra("to_head_pic", toHeadPic);

                        startActivity(data);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
            }
        }).start();
    }

    /**
     * Hides both the doctor gallery and its bar, so no empty doctor section is shown.
     */
    private void hideDoctorLayout() {
        mGalleryHospitalHomepageHospital.setVisibility(View.GONE);
        mRlHospitalHomepageRegisterDoctorBar.setVisibility(View.GONE);
    }

    private void login() {
        Intent data = new Intent(this, LoginActivity.class);
        startActivity(data);
    }

    /**
     * Starts an online chat with the given user. Without a token it shows a login prompt toast and
     * opens LoginActivity instead.
     */
    public void askOnline(User user) {
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
            login();

        } else {
            String imUsername = user.getImUsername().toLowerCase();
            String nickname = user.getNickname();
            String headpic = user.getHeadPic();
            chatIM(imUsername, (int) user.getId(), nickname, headpic);
        }

    }

    /**
     * Asks the server for a consultation number with the user's saved city, the target id and the
     * token; dialprocessor handles the reply. Without a token it prompts for login the same way
     * askOnline does.
     */
    public void askTelephone(int id) {
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
            login();
        } else {
            String cityName = UserSP.getInstance().getCityName();
            Map<String, String> params = new HashMap<String, String>();
            params.put("cityName", cityName);
            params.put("targetId", Integer.toString(id));
            params.put("token", token);
            Type phoneType = new TypeToken<AMBasePlusDto<Map<String, String>>>() {
            }.getType();
            String dialUrl = AMUrl.appendParams(this, AMUrl.PHONE_CONSULT, params);
            AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(this, dialUrl, phoneType, dialprocessor, getTag());
            addRequest(request);
        }
    }

    /**
     * Integer.MAX_VALUE is the default that marks a missing PARAM_ID extra. initData calls this,
     * so starting the screen without an id throws IllegalStateException.
     */
    protected int getId() {
        int id = getIntent().getIntExtra(PARAM_ID, Integer.MAX_VALUE);
        AMLog.e("-=====================", id + "");
        if (id == Integer.MAX_VALUE) {
            throw new IllegalStateException("You must pass **id** to this class");
        }
        return id;
    }

    /**
     * Protected so that a subclass can supply a different handler for the homepage reply; loadData
     * receives whatever this returns.
     */
    protected AMNetworkProcessor getProcessor() {
        return processor;
    }

    protected String getTitleText() {
        return "商家详情";
    }

    /**
     * Scales the argument by the screen density and rounds half up: 105 at density 1.5 gives 157.5
     * + 0.5, truncated to 158.
     */
    public int getsize(int pxValue) {
        DisplayMetrics dm = new DisplayMetrics();
        float density = getResources().getDisplayMetrics().density;
        return (int) (pxValue * density + 0.5);
    }

    /**
     * 跳转到优惠券
     */
    public void gotoTicketList(View v) {
        Intent data = new Intent(this, ProductTickedListActivity.class);
        data.putParcelableArrayListExtra("ticket", tickets);
        startActivityForResult(data, 1);
    }

    /**
     * The adapter must be attached before loadData so that processor's in-place update of
     * mDoctorData reaches the gallery.
     */
    @Override
    public void initData() {
        mDoctorData = new ArrayList<Doctor>();
        mDoctorAdapter = new DoctorsAdapter(this, mDoctorData);
        mGalleryHospitalHomepageHospital.setAdapter(mDoctorAdapter);
        mGalleryHospitalHomepageHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The doctor's id is passed as an int PARAM_ID extra, together with the saved city
                // name, to the doctor homepage screen.
                Doctor doctor = (Doctor) mGalleryHospitalHomepageHospital.getItemAtPosition(position);
                long doctorId = doctor.getId();
                Intent data = new Intent(HospitalHomepageActivity.this, DoctorHomepageActivity.class);
                data.putExtra("PARAM_ID", (int) doctorId);
                String cityName = UserSP.getInstance().getCityName();
                data.putExtra("PARAM_CITY_NAME", cityName);
                startActivity(data);
            }
        });
        loadData(getId(), getProcessor());
    }

    @Override
    public void initView() {
        // Sets the fixed title, enables the up arrow handled in the menu callbacks, and offsets
        // the gallery before any data arrives.
        setTitle(getTitleText());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        alignGalleryToLeft(mGalleryHospitalHomepageHospital);
    }

    /**
     * The token is added only when present, so a homepage can be loaded without logging in. The
     * reply is parsed as AMBasePlusDto of DoctorHomePageDto and passed to the given processor.
     */
    protected void loadData(int id, AMNetworkProcessor processor) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId", id + "");
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        Type type = new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
        }.getType();
        String url = AMUrl.appendParams(this, AMUrl.DoctorHomepage, params);
        AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(this, url, type, processor, getTag());
        addRequest(request);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 1 reloads the page, whatever the result code, so coupon
        // changes show up.
        if (requestCode == 1) {
            loadData(getId(), getProcessor());
        }

    }

    /**
     * Inflates the share menu; its item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        // The up arrow finishes this screen, and the event still goes on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            // Sharing needs a loaded homepage. The text joins the nickname and the three scores,
            // for example "A 环境:4.5 服务:4.8 效果:4.6". When the user has no share URL, a fixed
            // address is used.
            case R.id.menu_share:
                if (mHomepage != null) {
                    final ShareBoardPopupWindow popupWindow = new ShareBoardPopupWindow(this);
                    String text = new StringBuilder(mHomepage.getUser().getNickname()).append(" 环境:")
                            .append(mHomepage.getUser().getEnvironment())
                            .append(" 服务:")
                            .append(mHomepage.getUser().getService())
                            .append(" 效果:")
                            .append(mHomepage.getUser().getEffect())
                            .toString();
                    popupWindow.setText(text);
                    String url = TextUtils.isEmpty(mHomepage.getUser().getmShareUrl()) ? "http://www.homepage.example" : mHomepage.getUser().getmShareUrl();
                    popupWindow.setUrl(url);
                    popupWindow.setImageUrl(mHomepage.getUser().getHeadPic());
                    popupWindow.show();
                }
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public int setContentViewResId() {
        // Layout that holds every view referenced by the ViewInject fields above.
        return R.layout.activity_hospital_homepage;
    }
}
