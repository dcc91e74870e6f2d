/*
 * Shows a doctor's homepage: the activity reads the saved city name, requests the homepage data
 * for the id passed in the intent, and fills the header, product rows, case rows, hospital row and
 * introduction from the response. processor builds those views and attaches click listeners that
 * open case, case-list and hospital pages. The phone consult goes through consultByPhone and
 * dialprocessor to the dialer. The online consult goes through askOnline and chatIM, which log
 * into the Easemob chat service before opening ChatActivity. The injected views must be bound in
 * initView before the response arrives, since processor writes into them.
 */
package com.ixreria.activity.homepages.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.BindphoneActivity;
import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.bean.Case;
import com.ixreria.activity.homepages.bean.Category;
import com.ixreria.activity.homepages.bean.DoctorHomePageDto;
import com.ixreria.activity.homepages.bean.Homepage;
import com.ixreria.activity.homepages.bean.Org;
import com.ixreria.activity.homepages.bean.Pic;
import com.ixreria.activity.homepages.bean.Product;
import com.ixreria.activity.homepages.bean.User;
import com.ixreria.activity.homepages.ui.CaseItemLayout;
import com.ixreria.activity.homepages.ui.DoctorHeaderLayoutPlus;
import com.ixreria.activity.homepages.ui.HospitalItemLayout;
import com.ixreria.widget.IntroduceLayout;
import com.ixreria.activity.homepages.ui.SurgeryItemLayout;
import com.ixreria.activity.homepages.ui.SurgeryItemLayoutClickListener;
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
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout comes from setContentViewResId, initView binds the views, and initData starts the
 * single homepage request whose result drives the rest of the screen.
 */
public class DoctorHomepageActivity extends BaseActivity {
    public static final String PARAM_CITY_NAME = "PARAM_CITY_NAME";
    /**
     * Key of the int extra naming the doctor to load; processor uses the same key to pass the
     * organisation id to HospitalHomepageActivity.
     */
    public static final String PARAM_ID = "PARAM_ID";

    @InjectView(R.id.pph_homepage_doctor)
    DoctorHeaderLayoutPlus mPphHomepageDoctor;
    @InjectView(R.id.introducelayout_homepage_doctor)
    IntroduceLayout mIntroducelayoutHomepageDoctor;
    @InjectView(R.id.msv_doctor_homepage)
    ScrollView mMsvDoctorHomepage;

    private LayoutInflater mLayoutInflater;
    /**
     * Receives one SurgeryItemLayout per product from processor, and is hidden when the doctor has
     * no products.
     */
    @InjectView(R.id.doctor_homepage_accommodate)
    LinearLayout mDoctorHomepageAccommodate;
    @InjectView(R.id.hil_doctor_homepage)
    HospitalItemLayout mHilDoctorHomepage;
    /**
     * Receives one CaseItemLayout per case; it is hidden when there are no cases, and otherwise
     * tapping it opens the full case list.
     */
    @InjectView(R.id.ll_doctor_homepage_case_container)
    LinearLayout mLlDoctorHomepageCaseContainer;
    @InjectView(R.id.rl_doctor_homepage_phone_consult)
    RelativeLayout mRlDoctorHomepagePhoneConsult;
    @InjectView(R.id.rl_doctor_homepage_online_consult)
    RelativeLayout mRlDoctorHomepageOnlineConsult;

    /**
     * Stays null until initData replaces it with the saved city name or an empty string;
     * consultByPhone sends it as the cityName parameter.
     */
    private String mCityName = null;
    /**
     * 回调
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> AllViewerResponse) {
            super.onPostProcess(AllViewerResponse);
            if (AllViewerResponse != null && AllViewerResponse.getCode().equals("0")) {
                if (AllViewerResponse != null) {
                    DoctorHomePageDto data = AllViewerResponse.getData();
                    if (data != null) {
                        final Homepage homepage = data.getHomepage();
                        //普遍项目
                        List<Product> products = homepage.getProducts();
                        // A null or empty product list hides the whole product container instead
                        // of leaving it blank.
                        if(products!=null&&products.size()!=0){
                            for (Product p : products) {
                                SurgeryItemLayout itemLayout = new SurgeryItemLayout(DoctorHomepageActivity.this);
                                itemLayout.setHeaderImage(p.getPic());
                                if (!TextUtils.isEmpty(p.getName()))
                                    itemLayout.setTitle(p.getName());
                                else
                                    itemLayout.setTitle("");
                                itemLayout.setDesc(p.getOrgName());
                                // Prices are turned into text by string concatenation, so the
                                // label shows the number exactly as Java prints that numeric type.
                                itemLayout.setPrice("" + p.getPriceOnline());
                                itemLayout.setOriginalPrice("" + p.getPriceOriginal());
                                itemLayout.setRating((float) p.getScore());
                                // The product id is narrowed to int for the listener, so an id
                                // outside int range would be truncated.
                                itemLayout.setOnClickListener(new SurgeryItemLayoutClickListener(DoctorHomepageActivity.this, (int) p.getId()));
                                // Rows are appended to whatever the container already holds.
                                mDoctorHomepageAccommodate.addView(itemLayout);
                            }
                        }else{
                            mDoctorHomepageAccommodate.setVisibility(View.GONE);
                        }
                        //------------显示数据----------
                        //案例
                        final List<Case> cases = homepage.getCases();
                        if(cases!=null&&cases.size()!=0){
                            // Each case gets its own row, and a tap on the row opens
                            // CaseDetailActivity with the case id passed as a string extra.
                            for (final Case c : cases) {
                                CaseItemLayout caseItemLayout = new CaseItemLayout(DoctorHomepageActivity.this);
                                caseItemLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(DoctorHomepageActivity.this, CaseDetailActivity.class);
                                        intent.putExtra("PARAM_CASE_ID", ""+c.getId());
                                        startActivity(intent);
                                    }
                                });
                                caseItemLayout.setCaseProjectName(c.getTitle());
                                caseItemLayout.setCaseName(c.getPatientName());
                                caseItemLayout.setCaseAge("" + c.getPatientAge());
                                caseItemLayout.setCaseRank(c.getPatientJob());
                                List<Pic> images = c.getPics();
                                // Only the small picture URLs are collected, in the order the case
                                // lists them; a null picture list gives an empty list.
                                List<String> pic = new ArrayList<String>();
                                if (images != null) {
                                    for (Pic picture : images) {
                                        pic.add(picture.getPicUrlSmall());
                                    }
                                }
                                // setImages is skipped when there are no URLs, so a case without
                                // pictures keeps the row's default image area.
                                if (pic.size() > 0)
                                    caseItemLayout.setImages(pic);

                                mLlDoctorHomepageCaseContainer.addView(caseItemLayout);
                            }

                            // A tap on a case row goes to that row's own listener, so this
                            // container listener only gets taps that land outside the rows; it
                            // opens the list of all cases keyed by the doctor's user id.
                            mLlDoctorHomepageCaseContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(DoctorHomepageActivity.this, CasesListActivity.class);
                                    intent.putExtra("PARAM_EXPERT_ID", "" + homepage.getUser().getId());
                                    startActivity(intent);
                                }
                            });
                        }else{
                            mLlDoctorHomepageCaseContainer.setVisibility(View.GONE);
                        }
                        //所属机构
                        Org org = homepage.getOrg();
                        // Without an organisation the hospital row keeps its layout defaults and
                        // has no click listener.
                        if (org != null) {
                            if (!TextUtils.isEmpty(org.getOrgName()))
                                mHilDoctorHomepage.setHospitalName(org.getOrgName());
                            else
                                mHilDoctorHomepage.setHospitalName("");
                            final long orgId = org.getId();
                            // An organisation id of 0 is treated as absent, so the row stays
                            // unclickable; any other id is passed as an int under PARAM_ID.
                            if (orgId != 0) {
                                mHilDoctorHomepage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent orgDetailIntent = new Intent(DoctorHomepageActivity.this, HospitalHomepageActivity.class);
                                        orgDetailIntent.putExtra(PARAM_ID, (int) orgId);
                                        startActivity(orgDetailIntent);
                                    }
                                });
                            }
                            String icon = org.getHeadPic();
                            // The icon and, below, the address are only set when non-empty, so
                            // blank values leave the row's defaults in place.
                            if(!TextUtils.isEmpty(icon)){
                                mHilDoctorHomepage.setHospitalIcon(icon);
                            }
                            final float points = org.getPoints();
                            mHilDoctorHomepage.setHospitalRating(points);
                            final String address = org.getAddr();
                            if(!TextUtils.isEmpty(address)){
                                mHilDoctorHomepage.setHospitalAddress(address);
                            }
                        }
                        //医生介绍部分
                        final User user = homepage.getUser();
                        // The doctor section is filled only when a user is present; the nickname
                        // becomes the screen title, with a fixed fallback title when it is empty.
                        if (user != null) {
                            //title
                            if (!TextUtils.isEmpty(user.getNickname())) {
                                setTitle(user.getNickname());
                            }else{
                                setTitle("医生主页");
                            }
                            mPphHomepageDoctor.setDoctorRating((float) user.getPraise());
                            //头像
                            mPphHomepageDoctor.setDoctorHeader(user.getHeadPic());
                            //医生职称
                            mPphHomepageDoctor.setProfessionalTitle(user.getProfessionalTitle());
                            String doctorDesc = user.getDescription();
                            // The expand arrow is always hidden, and the introduction block is
                            // shown only when the description is non-empty.
                            mIntroducelayoutHomepageDoctor.setShowIntroduceArrow(false);
                            if (!TextUtils.isEmpty(doctorDesc)) {
                                mIntroducelayoutHomepageDoctor.setVisibility(View.VISIBLE);
                                mIntroducelayoutHomepageDoctor.setIntroTitle("简介");
                                mIntroducelayoutHomepageDoctor.setIntroContent(user.getDescription());
                            }else{
                                mIntroducelayoutHomepageDoctor.setVisibility(View.GONE);
                            }
                            //注册点击拨打电话事件，如果网络加载则开启读取对话框，如果已经绑定号码则拨打电话，如果没有绑定则跳转到绑定对话框页面
                            mRlDoctorHomepagePhoneConsult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    consultByPhone("" + user.getId());
                                }
                            });
                            //注册点击在线咨询事件，跳转至聊天界面
                            mRlDoctorHomepageOnlineConsult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (user != null)
                                        askOnline(user);
                                    else {
                                        AMToast.show(DoctorHomepageActivity.this, "商家不支持在线咨询", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }
                        // Project category names are copied in list order into the header's field
                        // tags; a null or empty list leaves the tags unset.
                        List<Category> projects = homepage.getProjects();
                        if(projects!=null&&projects.size()>0){
                            String[] s=new String[projects.size()];
                            for (int i = 0; i < projects.size(); i++) {
                                s[i]=projects.get(i).getName();
                            }
                            mPphHomepageDoctor.setDoctorFields(s);
                        }
                    }
                } else {
                    AMToast.show(DoctorHomepageActivity.this, getString(R.string.net_error), Toast.LENGTH_LONG);
                }
            } else {
                // For a non-zero code the server's message is shown if non-empty; a null response
                // shows nothing.
                if (AllViewerResponse != null) {
                    String msg = AllViewerResponse.getMsg();
                    if(!TextUtils.isEmpty(msg)){
                        AMToast.show(DoctorHomepageActivity.this, msg, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    /**
     * 根据医生id拨打电话
     *
     * @param doctorId
     */
    private void consultByPhone(String doctorId) {
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("targetId", doctorId);
            params.put("token", token);
            params.put("cityName", mCityName);
            String url = AMUrl.appendParams(this, "https://api.clinic-app.example/ixreria/rest/sys/call/num", params);
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto<Map<String, String>>>() {
            }.getType(), dialprocessor, getTag());
            addRequest(amHttpRequest);
        }
    }

    /**
     * Code "0" with a non-empty callNum opens the dialer; code "912" opens BindphoneActivity so
     * the user can bind a phone number first; any other code, or a missing number, does nothing.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> dialprocessor = new AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<Map<String, String>> mapAMBasePlusDto) {
            super.onPostProcess(mapAMBasePlusDto);
            if (mapAMBasePlusDto != null) {
                String code = mapAMBasePlusDto.getCode();
                if (code.equals("0")) {
                    Map<String, String> data = mapAMBasePlusDto.getData();
                    if (data != null) {
                        String phoneNumber = data.get("callNum");
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // ACTION_DIAL only fills in the number in the dialer; the user still
                            // has to place the call.
                            Uri phoneUri = Uri.parse("tel:" + phoneNumber);
                            Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
                            startActivity(intent);
                        }
                    }
                } else if (code.equals("912")) {
                    Intent intent = new Intent(DoctorHomepageActivity.this, BindphoneActivity.class);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Integer.MAX_VALUE serves as the missing-extra marker, so an intent without PARAM_ID, or one
     * carrying exactly that value, makes this throw IllegalStateException.
     */
    protected int getId() {
        int id = getIntent().getIntExtra(PARAM_ID, Integer.MAX_VALUE);
        if (id == Integer.MAX_VALUE) {
            throw new IllegalStateException("You must pass **id** to this class");
        }
        return id;
    }


    @Override
    public int setContentViewResId() {
        return R.layout.activity_doctor_homepage;
    }

    @Override
    public void initView() {
        // Views must be bound before anything touches the injected fields, including the response
        // handler.
        ButterKnife.inject(this);
        // The fixed title from getTitleText shows until the response replaces it with the doctor's
        // nickname.
        setTitle(getTitleText());
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        //获取当前城市
        mCityName = UserSP.getInstance().getCityName();
        // An empty or missing saved city becomes an empty string, and the user is told with a
        // toast.
        if(TextUtils.isEmpty(mCityName)){
            mCityName = "";
            AMToast.show(DoctorHomepageActivity.this, "定位未打开，默认城市为'上海市'", Toast.LENGTH_SHORT);
        }
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getId runs before any request is built, so a missing id stops the activity here instead
        // of sending a bad request.
        loadData(getId(),getProcessor());
    }

    /**
     * Returns the raw type, so loadData accepts it without generic checks.
     */
    private AMNetworkProcessor getProcessor() {
        return processor;
    }

    /**
     * Unlike consultByPhone, the token is optional here: without it the homepage is still
     * requested, only without the token parameter. The response handler is taken as an argument
     * instead of reading the field, and the response is parsed as AMBasePlusDto of
     * DoctorHomePageDto.
     */
    protected void loadData(int id,AMNetworkProcessor processor) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId", "" + id);
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        String url = AMUrl.appendParams(this, "https://api.clinic-app.example/ixreria/rest/sns/homepage/viewer/all", params);
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
        }.getType(), processor, getTag());
        addRequest(amHttpRequest);
    }

    protected String getTitleText() {
        return "医生首页";
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The action bar's up button finishes the activity, and the event is still passed on to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * 根据医生相关信息（医生IM用户名，医生ID，医生头像，点击在线咨询，跳转到在线聊天页面）
     *
     * @param user
     */
    public void askOnline(User user) {
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请登陆后咨询！", Toast.LENGTH_SHORT);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String imUsername = user.getImUsername().toLowerCase();
            String nickName = user.getNickname();
            String headpic = user.getHeadPic();
            int userid = (int) user.getId();
            chatIM(imUsername, userid, nickName, headpic);
        }
    }

    /**
     * 登录环信后进入聊天页面
     */
    private void chatIM(final String imUsername, final int toUserId, final String toNickName, final String toHeadPic) {
        final int fromUserId = UserSP.getInstance().getID();
        final String fromNickname = UserSP.getInstance().getNickName();
        final String fromHeadPic = UserSP.getInstance().getHeadPicS();
        // Both the user's own chat username and the doctor's, in askOnline, are lowercased, so the
        // login and the chat peer use the same case.
        final String mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
        final String mIMPassword = UserSP.getInstance().getImPassword();
        AMLog.sysLog("chatIM --- fromHeadPic = " + fromHeadPic + ", toHeadPic = " + toHeadPic);
        // The login runs on a new thread, so the page stays responsive, and ChatActivity is
        // started from the login callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {            //用户登陆
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(DoctorHomepageActivity.this, ChatActivity.class);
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
                    public void onProgress(int i, String s) {
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
            }
        }).start();
    }

}
