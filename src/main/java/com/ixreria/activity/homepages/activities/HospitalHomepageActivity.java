/*
 * Shows a merchant homepage: it reads the required target id from the launching intent, requests
 * the homepage record once, and fills the header, doctor gallery, product list, introduction,
 * opening-hours block and contact bar from the reply inside a single network callback. Views are
 * bound in initView, and initData creates the doctor adapter and gallery listener before sending
 * the request, so the callback can write straight into them. The consult buttons either ask the
 * server for a phone number and open the dialer with it, or log in to chat on a worker thread and
 * then open the chat screen. Actions that need a user token send the user to the login screen when
 * none is stored.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.BindphoneActivity;
import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.adapter.DoctorsAdapter;
import com.ixreria.activity.homepages.bean.Category;
import com.ixreria.activity.homepages.bean.Doctor;
import com.ixreria.activity.homepages.bean.DoctorHomePageDto;
import com.ixreria.activity.homepages.bean.Homepage;
import com.ixreria.activity.homepages.bean.Product;
import com.ixreria.activity.homepages.bean.User;
import com.ixreria.activity.homepages.ui.HospitalHeaderLayout;
import com.ixreria.widget.IntroduceLayout;
import com.ixreria.activity.homepages.ui.OpenTimeLayout;
import com.ixreria.activity.homepages.ui.SurgeryItemLayout;
import com.ixreria.activity.homepages.ui.SurgeryItemLayoutClickListener;
import com.ixreria.activity.settings.activity.CommonWebViewActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.baidumap.RoutePlan;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can change the title, the source of the id, the request and the reply handler through
 * the protected getTitleText, getId, loadData and getProcessor.
 */
public class HospitalHomepageActivity extends BaseActivity {
    /**
     * Intent extra key for the target id; getId reads it and has no fallback value.
     */
    public static final String PARAM_ID = "PARAM_ID";

    @InjectView(R.id.pph_homepage_hospital)
    HospitalHeaderLayout mPphHomepageHospital;
    @InjectView(R.id.gallery_hospital_homepage_hospital)
    Gallery mGalleryHospitalHomepageHospital;
    @InjectView(R.id.introducelayout_homepage_hospital)
    IntroduceLayout mIntroducelayoutHomepageHospital;
    @InjectView(R.id.opentiemlayout_homepage_hospital)
    OpenTimeLayout mOpentiemlayoutHomepageHospital;
    @InjectView(R.id.hospital_homepage_container)
    LinearLayout mHospitalHomepageContainer;
    @InjectView(R.id.bt_hospital_online_consult)
    View mBtHospitalOnlineConsult;
    @InjectView(R.id.bt_hospital_phone_consult)
    View mBtHospitalPhoneConsult;
    @InjectView(R.id.ll_hospital_homepage_contact_anchor)
    LinearLayout mLlHospitalHomepageContactAnchor;
    @InjectView(R.id.rl_hospital_homepage_register_doctor_bar)
    RelativeLayout mRlHospitalHomepageRegisterDoctorBar;
    @InjectView(R.id.tv_hospital_doctor_or_skilled)
    TextView mTvHospitalDoctorOrSkilled;
    @InjectView(R.id.rl_project_more)
    RelativeLayout mRlProjectMore;

    /**
     * The same list instance is handed to mDoctorAdapter, so the reply handler can append to it
     * and then notify the adapter.
     */
    protected List<Doctor> mDoctorData;
    protected DoctorsAdapter mDoctorAdapter;

    /**
     * Chat credentials copied from UserSP on each chatIM call and read later by the login thread.
     */
    private String mIMUsername;
    private String mIMPassword;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_hospital_homepage;
    }

    @Override
    public void initView() {
        // Binding must come before alignGalleryToLeft here and before initData uses any view
        // field, or those fields are still null.
        ButterKnife.inject(this);
        setTitle(getTitleText());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        alignGalleryToLeft(mGalleryHospitalHomepageHospital);
    }

    @Override
    public void initData() {
        // The adapter shares this list; it starts empty and is filled only when the homepage reply
        // arrives.
        mDoctorData = new ArrayList<>();
        mDoctorAdapter = new DoctorsAdapter(this, mDoctorData);
        mGalleryHospitalHomepageHospital.setAdapter(mDoctorAdapter);
        mGalleryHospitalHomepageHospital.setOnItemClickListener(new Gallery.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The doctor id is narrowed from long to int because the doctor page reads
                // PARAM_ID as an int extra.
                Doctor doctor = (Doctor)mGalleryHospitalHomepageHospital.getItemAtPosition(position);
                long doctorId =  doctor.getId();
                Intent it = new Intent(HospitalHomepageActivity.this, DoctorHomepageActivity.class);
                it.putExtra("PARAM_ID", (int)doctorId);
                it.putExtra("PARAM_CITY_NAME", UserSP.getInstance().getCityName());
                startActivity(it);
            }
        });
        // The request goes out only after the adapter and listener exist, because the reply
        // handler writes into both.
        loadData(getId(), getProcessor());
    }

    protected int getId() {
        // Integer.MAX_VALUE marks a missing extra, so a launch without PARAM_ID fails here; an id
        // that really equals Integer.MAX_VALUE would also be rejected.
        final int id = getIntent().getIntExtra(PARAM_ID, Integer.MAX_VALUE);
        if (id == Integer.MAX_VALUE) {
            throw new IllegalStateException("You must pass **id** to this class");
        }

        return id;
    }

    protected void loadData(int id, AMNetworkProcessor processor) {
        Map<String, String> params = new HashMap<>();
        // The token is added only when one is stored, so the page still loads for a viewer who has
        // not logged in.
        params.put("targetId", "" + id);
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        String url = AMUrl.appendParams(this, "http://api.host.example/ixreria/rest/sns/homepage/viewer/all", params);
        // The reply is parsed into AMBasePlusDto<DoctorHomePageDto> and passed to the given
        // processor; the request carries this activity's tag.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
                }.getType(), processor, getTag());
        addRequest(amHttpRequest);
    }

    private void addProducts(List<Product> products) {
        // Adds one SurgeryItemLayout per product below whatever the container already holds;
        // nothing is removed first.
        for (Product p : products) {
            SurgeryItemLayout itemLayout = new SurgeryItemLayout(this);
            itemLayout.setHeaderImage(p.getPic());
            itemLayout.setTitle(p.getName());
            itemLayout.setDesc(p.getOrgName());
            itemLayout.setPrice("" + p.getPriceOnline());
            itemLayout.setOriginalPrice("" + p.getPriceOriginal());
            itemLayout.setRating((float) p.getScore());
            // The product id is narrowed to int for the click listener that handles the item.
            itemLayout.setOnClickListener(new SurgeryItemLayoutClickListener(this, (int) p.getId()));
            mHospitalHomepageContainer.addView(itemLayout);
        }
    }

    /**
     * The gallery and its header bar are hidden together so no empty doctor section is left on
     * screen.
     */
    private void hideDoctorLayout() {
        mGalleryHospitalHomepageHospital.setVisibility(View.GONE);
        mRlHospitalHomepageRegisterDoctorBar.setVisibility(View.GONE);
    }

    protected AMNetworkProcessor getProcessor() {
        // Returns the field declared below; field initializers run when the activity is
        // constructed, so this is non-null by the time initData calls it.
        return processor;
    }

    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(final AMBasePlusDto<DoctorHomePageDto> doctorHomePageDtoAMBasePlusDto) {
            // The base processor runs first, before any view is updated.
            super.onPostProcess(doctorHomePageDtoAMBasePlusDto);
            // Only code "0" counts as success; a null reply or any other code shows the network
            // error toast and changes no view.
            if (doctorHomePageDtoAMBasePlusDto != null && doctorHomePageDtoAMBasePlusDto.getCode().equals("0")) {
                DoctorHomePageDto data = doctorHomePageDtoAMBasePlusDto.getData();
                if (data != null) {
                    final Homepage homepage = data.getHomepage();
                    // homepage is used without a null check, so a reply with data but no homepage
                    // is not handled here.
                    List<Doctor> doctors = homepage.getDoctors();
                    //医院数据
                    if (doctors == null || doctors.size() == 0) {
                        hideDoctorLayout();
                    } else {
                        mDoctorData.addAll(doctors);
                        mDoctorAdapter.notifyDataSetChanged();
                        // Label choice: a missing user or roleType 5 gives the first text,
                        // roleType 6 gives the second, and any other value, for example 7, falls
                        // back to the first.
                        if(data.getHomepage().getUser() == null || data.getHomepage().getUser().getRoleType() == 5){
                            mTvHospitalDoctorOrSkilled.setText("认证医生");
                        } else if (data.getHomepage().getUser().getRoleType() == 6){
                            mTvHospitalDoctorOrSkilled.setText("认证技师");
                        } else {
                            mTvHospitalDoctorOrSkilled.setText("认证医生");
                        }

                    }

                  //商家产品
                    List<Product> products = homepage.getProducts();
                    // The product container is made visible only when at least one product came
                    // back.
                    if (products != null && products.size() > 0) {
                        mHospitalHomepageContainer.setVisibility(View.VISIBLE);
                        addProducts(products);

                        // orgId is computed at click time; when the homepage has no user it is
                        // empty and the click does nothing.
                        mRlProjectMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HospitalHomepageActivity.this,
                                        ProductsListActivity.class);
                                String orgId = homepage.getUser() != null ? homepage.getUser().getId()+"" : "";
                                if (!TextUtils.isEmpty(orgId)) {
                                    intent.putExtra("ORG_ID", orgId);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    //商家信息
                    final User user = homepage.getUser();
                    // With no user, only the header is hidden; the introduction, opening hours and
                    // contact bar keep their layout state and get no listeners.
                    if (user != null){

                        mIntroducelayoutHomepageHospital.setIntroTitleOnclickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The introduction page opens only when a content URL is present.
                                if (!TextUtils.isEmpty(user.getContentUrl())) {
                                    Intent intent = new Intent(HospitalHomepageActivity.this,
                                            CommonWebViewActivity.class);
                                    intent.putExtra("PARAM_TITLE", "简介");
                                    intent.putExtra("PARAM_URL", user.getContentUrl());
                                    startActivity(intent);
                                }

                            }
                        });


                        //底部在线和电话咨询
                        mLlHospitalHomepageContactAnchor.setVisibility(View.VISIBLE);

                        // The contact bar shown just above is wired to this user, so both consult
                        // buttons act on the same merchant.
                        mBtHospitalOnlineConsult.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                askOnline(user);
                            }
                        });

                        mBtHospitalPhoneConsult.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user id is narrowed to int to match askTelephone.
                                askTelephone((int) user.getId());
                            }
                        });

                        mPphHomepageHospital.setHospitalName(user.getNickname());
                        mPphHomepageHospital.setHospitalEnvironmentKey("环境");
                        // The scores are converted to text by string concatenation before they are
                        // shown.
                        mPphHomepageHospital.setHospitalEnvironmentValue(user.getEnvironment()+"");
                        mPphHomepageHospital.setHospitalServiceKey("服务");
                        mPphHomepageHospital.setHospitalServiceValue(user.getService()+"");
                        mPphHomepageHospital.setHospitalEffectKey("效果");
                        mPphHomepageHospital.setHospitalEffectValue(user.getEffect()+"");
                        mPphHomepageHospital.setHospitalRating((float) user.getPoints());

                        mPphHomepageHospital.setHospitalIcon(user.getHeadPic());
                        mPphHomepageHospital.setHospitalHeaderBg(user.getHomepagePic());

                        mPphHomepageHospital.setHospitalFavoriteOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The token is read at click time, so a user who logs in after the
                                // page loads can add a favourite without reloading.
                                String token = ClientApplication.app.getToken();
                                if (TextUtils.isEmpty(token)){
                                    login();
                                } else {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("token", token);
                                    params.put("shopId", "" + user.getId());
                                    String url = AMUrl.appendParams(HospitalHomepageActivity.this, "http://api.host.example/ixreria/rest/sys/base/collect/add/shop",
                                            params);
                                    AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(HospitalHomepageActivity.this, url,
                                            new TypeToken<AMBasePlusDto>() {
                                            }.getType(), favoriteProcess, HospitalHomepageActivity.this.getTag());
                                    // The label changes before the request is sent and whatever
                                    // its outcome; favoriteProcess only shows the server's
                                    // message.
                                    mPphHomepageHospital.setHospitalFavoriteText("已收藏");
                                    addRequest(amHttpRequest);
                                }

                            }
                        });

                        // With no description, the whole introduction block is hidden rather than
                        // shown empty.
                        if (!TextUtils.isEmpty(user.getDescription())){
                            mIntroducelayoutHomepageHospital.setIntroTitle("医院简介");
                            mIntroducelayoutHomepageHospital.setIntroContent(user.getDescription());
                        } else {
                            mIntroducelayoutHomepageHospital.setVisibility(View.GONE);
                        }

                        String bussinessHour = user.getBusinessHour();
                        // The address and map are shown only when business hours are present; with
                        // no hours the whole block is hidden, address included.
                        if (!TextUtils.isEmpty(bussinessHour)){
                            mOpentiemlayoutHomepageHospital.setTopTitle("营业时间：");
                            mOpentiemlayoutHomepageHospital.setTopValue(user.getBusinessHour());
                            mOpentiemlayoutHomepageHospital.setBottomTitle("地址：");
                            mOpentiemlayoutHomepageHospital.setBottomValue(user.getAddr());
                            mOpentiemlayoutHomepageHospital.setMap(user.getMapUrl());

                            mOpentiemlayoutHomepageHospital.setMapClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both coordinates must be non-zero, so a record at latitude 0
                                    // or longitude 0 does not open route planning.
                                    if (user.getLatitude() != 0.0 && user.getLongitude() != 0.0){
                                        Intent it = new Intent(HospitalHomepageActivity.this,
                                                RoutePlan.class);
                                        it.putExtra("endPlaceName", user.getNickname());
                                        // Coordinates are narrowed to float for the route screen's
                                        // extras.
                                        it.putExtra("endLatitude", (float)user.getLatitude());
                                        it.putExtra("endLongitude", (float)user.getLongitude());
                                        startActivity(it);
                                    }
                                }
                            });

                        } else {
                            mOpentiemlayoutHomepageHospital.setVisibility(View.GONE);
                        }


                    } else {
                        //隐藏标题
                        mPphHomepageHospital.setVisibility(View.GONE);

                    }
                    // Projects are handled whether or not a user was present, so their names are
                    // passed to the header even if it was hidden above.
                    List<Category> projects = homepage.getProjects();
                    if (projects != null && projects.size()>0){
                        final List<String>  capacityText= new ArrayList<>(projects.size());
                        for (Category category : projects){
                            capacityText.add(category.getName());
                        }

                        mPphHomepageHospital.addHospitalCapacityView(capacityText);

                    }

                }
            } else {
                // The toast duration argument is 1 here, while the other toasts in this activity
                // pass 0.
                AMToast.show(HospitalHomepageActivity.this, getString(R.string.net_error), 1);
            }
        }
    };

    /**
     * Shows any non-empty message from the favourite reply, then runs the base processor; the
     * reply code is not checked.
     */
    AMNetworkProcessor<AMBasePlusDto> favoriteProcess = new AMNetworkProcessor<AMBasePlusDto>(){
        @Override
        public void onPostProcess(AMBasePlusDto amBasePlusDto) {
            if (amBasePlusDto != null){
                String msg = amBasePlusDto.getMsg();
                if (!TextUtils.isEmpty(msg)){
                    AMToast.show(HospitalHomepageActivity.this, msg, 0);
                }
            }
            super.onPostProcess(amBasePlusDto);
        }
    };


    protected String getTitleText(){
        return "商家详情";
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home finishes the activity and still passes the item on to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;

        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()){
            // Home is consumed here without calling super; every other item is left to the
            // superclass to decide.
            case android.R.id.home:
                finish();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    //获取机构电话号码
    public void askTelephone(int orgId){
        // Without a token the user gets a toast and the login screen, and no request is sent.
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)){
            AMToast.show(this, "请登陆后咨询！", 0);
            login();
            return;
        }

        String cityName = UserSP.getInstance().getCityName();
        Map<String, String> params = new HashMap<>();
        // The city comes from stored preferences and is sent with the target id and token.
        params.put("cityName", cityName);
        params.put("targetId", Integer.toString(orgId));
        params.put("token", token);
        String url = AMUrl.appendParams(this, "http://api.host.example/ixreria/rest/sys/call/num", params);
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                new TypeToken<AMBasePlusDto<Map<String, String>>>() {
                }.getType(), dialprocessor, getTag());
        addRequest(amHttpRequest);
    }

    /**
     * Turns the call-number reply into an action; a null reply or an unlisted code only runs the
     * base processor.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> dialprocessor = new AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, String>> mapAMBasePlusDto) {
            super.onPostProcess(mapAMBasePlusDto);
            if (mapAMBasePlusDto != null) {
                String code = mapAMBasePlusDto.getCode();
                // getCode() is used without a null check.
                if (code.equals("0")) {
                    Map <String, String> data = mapAMBasePlusDto.getData();
                    if (data != null) {
                        // The number is read from the "callNum" key; a missing or empty value
                        // opens nothing.
                        String phoneNumber = data.get("callNum");
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            Uri uri = Uri.parse("tel:" + phoneNumber);
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to place the call.
                            Intent it = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(it);
                        }
                    }

                } else if(code.equals("912")) {
                    Intent intent1 = new Intent(HospitalHomepageActivity.this, BindphoneActivity.class);
                    startActivity(intent1);
                }
            }
        }
    };

    public void askOnline(User org){
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请登陆后咨询！", 0);
            login();
            return;
        }
        // The chat user name is lowercased before use; the sender's own name is lowercased in
        // chatIM too.
        String imUsername = org.getImUsername().toLowerCase();
        String nickName = org.getNickname();
        String headpic = org.getHeadPic();
        int userid = (int) org.getId();
        chatIM(imUsername, userid, nickName, headpic);
    }
    //im函数
    private void chatIM(final String imUsername, final int toUserId, final String toNickName, final String toHeadPic){
        // Sender identity is read from UserSP and captured in final locals so the login callback
        // can use it later.
        final int fromUserId = UserSP.getInstance().getID();
        final String fromNickname = UserSP.getInstance().getNickName();
        final String fromHeadPic = UserSP.getInstance().getHeadPicS();

        // These two fields are overwritten on every call, and the background thread reads them
        // when it starts.
        mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
        mIMPassword = UserSP.getInstance().getImPassword();
        AMLog.sysLog("chatIM --- fromHeadPic = " + fromHeadPic + ", toHeadPic = " + toHeadPic);
        // Chat login runs on a new thread; ChatActivity is started from the success callback, and
        // errors and progress are ignored, so a failed login shows nothing to the user.
        new Thread(new Runnable() {
            public void run() {
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(HospitalHomepageActivity.this, ChatActivity.class);
                        /** userId 为聊天对象的userId，详情请查看ChatActivity*/
                        intent.putExtra("userId", imUsername);
                        intent.putExtra("from_userid", fromUserId);
                        intent.putExtra("to_userid", toUserId);
                        intent.putExtra("from_nickname", fromNickname);
                        intent.putExtra("to_nickname", toNickName);
                        intent.putExtra("from_head_pic", fromHeadPic);
                        intent.putExtra("to_head_pic", toHeadPic);
                        startActivity(intent);
                    }

                    @Override
                    public void onProgress(int arg0, String arg1) {
                    }

                    @Override
                    public void onError(int arg0, String arg1) {
                    }
                });
            }
        }).start();
    }
    //登录函数
    private void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void alignGalleryToLeft(Gallery gallery){
        WindowManager manager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        // Both sizes are given in dp and converted to pixels by getsize.
        int singleWidth = getsize(105);    //图片item宽度＋间距
        int imgWidth = getsize(10);        //一侧间距
        int px = 0;
        // Example at density 2: singleWidth 210 px and imgWidth 20 px; a 1080 px screen takes the
        // else branch, px = 1080 - 210 - 40 = 830, giving a left margin of -830, while a 200 px
        // screen gives px = 100 - 105 - 20 = -25, a left margin of 25.
        if(width<=singleWidth){
            px = width/2 - singleWidth/2 - imgWidth;
            }else{
            px = width - singleWidth -imgWidth*2;
            }

        ViewGroup.MarginLayoutParams mlease   = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
        // Only the left margin changes; the existing top, right and bottom margins are kept.
        mlease.setMargins(-px, mlease.topMargin, mlease.rightMargin    ,  mlease.bottomMargin);
    }

    public int getsize(int size){
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 105 dp at
        // density 1.5 gives 157.5 + 0.5 = 158.
        int digital = (int) (size*dm.density+0.5);
        return digital;
    }

}
