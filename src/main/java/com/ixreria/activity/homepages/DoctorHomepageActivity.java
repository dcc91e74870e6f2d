/*
 * Shows a doctor's homepage. initData reads the saved city name, takes the doctor id from the
 * launching intent and requests the homepage data. The processor callback then fills in the
 * product cards, the case cards, the hospital row, the header, the introduction and both consult
 * buttons, and keeps the Homepage in mhomepage so the share menu can build its text. Phone consult
 * sends a second request, and its callback either opens the dialer with the returned number or
 * opens BindphoneActivity. Online consult logs into the EaseMob chat service on a background
 * thread and opens ChatActivity when the login succeeds.
 */
package com.ixreria.activity.homepages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.Case;
import com.ixreria.bean.Category;
import com.ixreria.bean.DoctorHomePageDto;
import com.ixreria.bean.Homepage;
import com.ixreria.bean.Org;
import com.ixreria.bean.Pic;
import com.ixreria.bean.Product;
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
import com.ixreria.widget.CaseItemLayout;
import com.ixreria.widget.DoctorHeaderLayoutPlus;
import com.ixreria.widget.HospitalItemLayout;
import com.ixreria.widget.IntroduceLayout;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.ixreria.widget.SurgeryItemLayout;
import com.ixreria.widget.SurgeryItemLayoutClickListener;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生首页
 */
public class DoctorHomepageActivity extends BaseActivity
{
    /**
     * Intent extra key for the doctor id. It must be an int; getId throws when the extra is
     * absent.
     */
    public static final String PARAM_ID = "PARAM_ID";
    public static final String PARAM_CITY_NAME = "PARAM_CITY_NAME";
    /**
     * Hospital row. It is filled from homepage.getOrg() and is only clickable when the org id is
     * nonzero.
     */
    @ViewInject(R.id.hil_doctor_homepage)
    HospitalItemLayout mHilDoctorHomepage;
    @ViewInject(R.id.pph_homepage_doctor)
    DoctorHeaderLayoutPlus mPphHomepageDoctor;
    @ViewInject(R.id.introducelayout_homepage_doctor)
    IntroduceLayout mIntroducelayoutHomepageDoctor;
    @ViewInject(R.id.msv_doctor_homepage)
    ScrollView mMsvDoctorHomepage;
    /**
     * Container for one SurgeryItemLayout per product. It is hidden when the doctor has no
     * products.
     */
    @ViewInject(R.id.doctor_homepage_accommodate)
    LinearLayout mDoctorHomepageAccommodate;
    /**
     * Container for one CaseItemLayout per case. Tapping it opens the full case list, and it is
     * hidden when there are no cases.
     */
    @ViewInject(R.id.ll_doctor_homepage_case_container)
    LinearLayout mLlDoctorHomepageCaseContainer;

    /**
     * The click listener is attached only after a response with a non-null user arrives. Before
     * that, tapping this view does nothing.
     */
    @ViewInject(R.id.rl_doctor_homepage_phone_consult)
    RelativeLayout mRlDoctorHomepagePhoneConsult;
    @ViewInject(R.id.rl_doctor_homepage_online_consult)
    RelativeLayout mRlDoctorHomepageOnlineConsult;
    private LayoutInflater mLayoutInflater;

    /**
     * City sent as cityName with phone-consult requests. It is set to the empty string when UserSP
     * has no city, so the parameter is still present.
     */
    private String mCityName = null;

    /**
     * Integer.MAX_VALUE is the default used to detect a missing extra. An id passed as exactly
     * MAX_VALUE is also rejected.
     */
    protected int getId()
    {
        int id = getIntent().getIntExtra(PARAM_ID, Integer.MAX_VALUE);
        if (id == Integer.MAX_VALUE)
        {
            throw new IllegalStateException("You must pass **id** to this class");
        }

        return id;
    }

    /**
     * Initial title only. The response callback replaces it with the doctor's nickname or a
     * fallback.
     */
    protected String getTitleText()
    {
        return "医生首页";
    }

    @Override
    public int setContentViewResId()
    {
        return R.layout.activity_doctor_homepage;
    }

    @Override
    public void initView()
    {
        setTitle(getTitleText());
        // The Up arrow is handled in onOptionsItemSelected and onMenuItemSelected, and both finish
        // the activity.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData()
    {
        mCityName = UserSP.getInstance().getCityName();
        if (TextUtils.isEmpty(mCityName))
        {
            mCityName = "";
            AMToast.show(DoctorHomepageActivity.this, "定位未打开，默认城市为'上海市'", Toast.LENGTH_SHORT);
        }
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getId runs before any request is queued, so a missing id throws here and no network call
        // is made.
        loadData(getId(), getProcessor());
    }

    /**
     * Builds the query from targetId plus the login token when one exists. For example, id 42 with
     * a token gives targetId=42&token=…, and without a token only targetId=42. Gson parses the
     * response into AMBasePlusDto<DoctorHomePageDto> using the TypeToken, and the result goes to
     * the processor.
     */
    protected void loadData(int targetId, AMNetworkProcessor processor)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId", targetId + "");

        String mToken = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(mToken))
        {
            params.put("token", mToken);
        }
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                AMUrl.appendParams(this, AMUrl.DoctorHomepage, params),
                new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {}.getType(), processor, getTag()));
    }

    /**
     * Null until a successful response with data arrives. The share menu checks it before building
     * the share text.
     */
    private Homepage mhomepage;

    /**
     * Handles the homepage response on each call. On a failure code it only shows the server
     * message. On success it fills the sections in this order: products, cases, org, user, then
     * projects.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor =
            new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>()
            {
                @Override
                public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> dto)
                {
                    super.onPostProcess(dto);
                    // A null dto or any code other than SUCCESS ends the callback here. The
                    // message is toasted only when it is non-empty.
                    if (dto == null || !dto.getCode().equals(AMConstant.AMResponseType.SUCCESS))
                    {
                        if (dto != null)
                        {
                            String msg = dto.getMsg();
                            if (!TextUtils.isEmpty(msg))
                            {
                                AMToast.show(DoctorHomepageActivity.this, msg, Toast.LENGTH_SHORT);
                            }
                        }

                        return;

                    }

                    if (dto != null)
                    {
                        DoctorHomePageDto data = dto.getData();
                        if (data != null)
                        {
                            final Homepage homepage = data.getHomepage();
                            mhomepage = homepage;
                            final List<Product> products = homepage.getProducts();
                            // A null or empty product list hides the container instead of leaving
                            // an empty block.
                            if (products != null && products.size() != 0)
                            {
                                for (Product product : products)
                                {
                                    SurgeryItemLayout s = new SurgeryItemLayout(DoctorHomepageActivity.this);
                                    s.setHeaderImage(product.getPic());
                                    if (!TextUtils.isEmpty(product.getName()))
                                    {
                                        s.setTitle(product.getName());
                                    }
                                    else
                                    {
                                        s.setTitle("");
                                    }

                                    s.setDesc(product.getOrgName());
                                    // Prices are turned into text by concatenation, so a price of
                                    // 99.0 is shown as "99.0".
                                    s.setPrice(product.getPriceOnline() + "");
                                    s.setOriginalPrice(product.getPriceOriginal() + "");
                                    s.setRating((float) product.getScore());
                                    s.setOnClickListener(new SurgeryItemLayoutClickListener(DoctorHomepageActivity.this,
                                            (int) product.getId()));

                                    // Views are appended without clearing the container. Each
                                    // further successful callback would add another full set of
                                    // cards.
                                    mDoctorHomepageAccommodate.addView(s);
                                }

                            }
                            else
                            {
                                mDoctorHomepageAccommodate.setVisibility(View.GONE);
                            }
                            final List<Case> cases = homepage.getCases();
                            if (cases != null && cases.size() != 0)
                            {
                                // c is final so that each card's click listener opens the detail
                                // page for its own case.
                                for (final Case c : cases)
                                {
                                    CaseItemLayout caseItem = new CaseItemLayout(DoctorHomepageActivity.this);
                                    caseItem.setOnClickListener(new OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            Intent intent =
                                                    new Intent(DoctorHomepageActivity.this, CaseDetailActivity.class);
                                            // The case id is passed as a String extra, not as an
                                            // int.
                                            intent.putExtra("PARAM_CASE_ID", c.getId() + "");

                                            startActivity(intent);
                                        }
                                    });
                                    caseItem.setCaseProjectName(c.getTitle());
                                    caseItem.setCaseName(c.getPatientName());
                                    caseItem.setCaseAge(c.getPatientAge() + "");
                                    caseItem.setCaseRank(c.getPatientJob());
                                    // Collects the small-image URL of each picture. A null picture
                                    // list leaves listPic empty, and setImages is then skipped.
                                    List<Pic> pics = c.getPics();
                                    List<String> listPic = new ArrayList<String>();
                                    if (pics != null)
                                    {
                                        for (Pic pic : pics)
                                        {
                                            listPic.add(pic.getPicUrlSmall());
                                        }
                                    }
                                    if (listPic.size() > 0)
                                    {
                                        caseItem.setImages(listPic);
                                    }
                                    mLlDoctorHomepageCaseContainer.addView(caseItem);
                                }
                                // Opens the doctor's full case list, with the user id passed as a
                                // String. If the homepage has no user, the tap does nothing.
                                mLlDoctorHomepageCaseContainer.setOnClickListener(new OnClickListener()
                                {

                                    @Override
                                    public void onClick(View v)
                                    {
                                        if (homepage.getUser() == null)
                                        {
                                            return;
                                        }
                                        Intent intent = new Intent(DoctorHomepageActivity.this, CasesListActivity.class);
                                        intent.putExtra("PARAM_EXPERT_ID", homepage.getUser().getId()
                                                + "");
                                        startActivity(intent);
                                    }
                                });
                            }
                            else
                            {
                                mLlDoctorHomepageCaseContainer.setVisibility(View.GONE);
                            }

                            final Org org = homepage.getOrg();
                            if (org != null)
                            {
                                String orgname = org.getOrgName();
                                if (!TextUtils.isEmpty(orgname))
                                {
                                    mHilDoctorHomepage.setHospitalName(orgname);
                                }
                                else
                                {
                                    // A missing org name is shown as empty text.
                                    mHilDoctorHomepage.setHospitalName("");
                                }
                                final long orgId = org.getId();
                                // An org id of 0 is treated as no hospital, so the row gets no
                                // click listener. A nonzero id is cast to int for
                                // HospitalHomepageActivity.
                                if (orgId != 0)
                                {
                                    mHilDoctorHomepage.setOnClickListener(new OnClickListener()
                                    {

                                        @Override
                                        public void onClick(View v)
                                        {
                                            Intent intent =
                                                    new Intent(DoctorHomepageActivity.this,
                                                            HospitalHomepageActivity.class);
                                            intent.putExtra("PARAM_ID", (int) orgId);
                                            startActivity(intent);

                                        }
                                    });
                                }

                                String headPic = org.getHeadPic();
                                if (!TextUtils.isEmpty(headPic))
                                {
                                    mHilDoctorHomepage.setHospitalIcon(headPic);
                                }
                                // The rating is set even when it is 0, whereas a missing icon or
                                // address leaves those fields untouched.
                                float points = org.getPoints();

                                mHilDoctorHomepage.setHospitalRating(points);
                                String addr = org.getAddr();
                                if (!TextUtils.isEmpty(addr))
                                {
                                    mHilDoctorHomepage.setHospitalAddress(addr);

                                }

                            }

                            final User user = homepage.getUser();
                            if (user != null)
                            {
                                String nickName = user.getNickname();
                                if (!TextUtils.isEmpty(nickName))
                                {
                                    // The nickname replaces the title set in initView. An empty
                                    // nickname falls back to "医生主页".
                                    setTitle(nickName);
                                }
                                else
                                {
                                    setTitle("医生主页");
                                }

                                mPphHomepageDoctor.setDoctorRating((float) user.getPraise());
                                String headPic = user.getHeadPic();
                                mPphHomepageDoctor.setDoctorHeader(headPic);
                                String profTile = user.getProfessionalTitle();
                                mPphHomepageDoctor.setProfessionalTitle(profTile);
                                String intro = user.getDescription();
                                // The arrow is always hidden. The introduction block is visible
                                // only when the description is non-empty.
                                mIntroducelayoutHomepageDoctor.setShowIntroduceArrow(false);
                                if (!TextUtils.isEmpty(intro))
                                {
                                    mIntroducelayoutHomepageDoctor.setVisibility(View.VISIBLE);
                                    mIntroducelayoutHomepageDoctor.setIntroTitle("简介");
                                    mIntroducelayoutHomepageDoctor.setIntroContent(user.getDescription());
                                }
                                else
                                {
                                    mIntroducelayoutHomepageDoctor.setVisibility(View.GONE);
                                }

                                // Passes the doctor's user id as a String to consultByPhone, which
                                // checks login and sends the request.
                                mRlDoctorHomepagePhoneConsult.setOnClickListener(new OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        consultByPhone(user.getId() + "");
                                    }
                                });

                                mRlDoctorHomepageOnlineConsult.setOnClickListener(new OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        if (user != null)
                                        {
                                            askOnline(user);
                                        }
                                        else
                                        {
                                            AMToast.show(DoctorHomepageActivity.this, "商家不支持在线咨询",
                                                    Toast.LENGTH_SHORT);
                                        }
                                    }
                                });

                            }
                            // Copies the project names into an array, keeping the same order. For
                            // example, two projects A and B give {"A", "B"}. A null or empty list
                            // leaves the header fields unset.
                            List<Category> projects = homepage.getProjects();
                            if (projects != null && projects.size() > 0)
                            {
                                String[] fields = new String[projects.size()];
                                for (int i = 0; i < projects.size(); i++)
                                {
                                    fields[i] = projects.get(i).getName();
                                }
                                mPphHomepageDoctor.setDoctorFields(fields);
                            }

                        }
                    }
                    else
                    {

                        AMToast.show(DoctorHomepageActivity.this, getString(R.string.net_error), Toast.LENGTH_LONG);
                    }

                }
            };

    /**
     * Returns the homepage callback field. initData passes it to loadData.
     */
    private AMNetworkProcessor getProcessor()
    {
        return processor;
    }

    /**
     * With no login token, shows a toast and opens LoginActivity. Otherwise it lowercases the
     * doctor's IM username, casts the user id to int and starts a chat.
     */
    public void askOnline(User user)
    {
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token))
        {
            AMToast.show(DoctorHomepageActivity.this, "请登陆后咨询！", Toast.LENGTH_SHORT);
            Intent intent = new Intent(DoctorHomepageActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        else
        {
            String toUsername = user.getImUsername().toLowerCase();
            String nickName = user.getNickname();
            String headPic = user.getHeadPic();
            int targetId = (int) user.getId();
            chatIM(toUsername, targetId, nickName, headPic);
        }
    }

    /**
     * Reads the current user's id, nickname, head picture and IM credentials from UserSP. Both IM
     * usernames are lowercased before use.
     */
    private void chatIM(final String imUsername, final int toUserId, final String toNickName,
            final String toHeadPic)
    {
        final int fromUserId = UserSP.getInstance().getID();
        final String fromNickname = UserSP.getInstance().getNickName();
        final String fromHeadPic = UserSP.getInstance().getHeadPicS();
        final String mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
        final String mIMPassword = UserSP.getInstance().getImPassword();

        // Logs both head-picture URLs at error level before starting the chat.
        AMLog.e("chatIM --- fromHeadPic = " + fromHeadPic + ", toHeadPic = " + toHeadPic);
        // The login runs on a new thread. ChatActivity is started from the login callback only on
        // success. onProgress and onError are empty, so a failed login gives the user no message.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack()
                {
                    @Override
                    public void onSuccess()
                    {
                        Intent intent = new Intent(DoctorHomepageActivity.this, ChatActivity.class);
                        // Both sides' ids, nicknames and head pictures go to ChatActivity as
                        // extras under these keys.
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
                    public void onProgress(int progress, String status)
                    {
                    }

                    @Override
                    public void onError(int code, String message)
                    {
                    }
                });
            }
        }).start();
    }

    /** 拨打电话 */
    private void consultByPhone(String targetId)
    {
        // With no token, opens LoginActivity and toasts. Otherwise it requests a call number with
        // targetId, token and cityName. dialprocessor handles the reply.
        String mToken = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(mToken))
        {
            startActivity(new Intent(DoctorHomepageActivity.this, LoginActivity.class));
            AMToast.show(DoctorHomepageActivity.this, "请登陆后咨询！", Toast.LENGTH_SHORT);
        }
        else
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("targetId", targetId);
            params.put("token", mToken);
            params.put("cityName", mCityName);
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                    AMUrl.appendParams(this, AMUrl.PHONE_CONSULT, params),
                    new TypeToken<AMBasePlusDto<Map<String, String>>>() {}.getType(), dialprocessor, getTag()));
        }
    }

    /**
     * Handles the call-number reply. On SUCCESS with a non-empty callNum it opens the dialer with
     * "tel:" + callNum. Code "912" opens BindphoneActivity. A null dto or any other code does
     * nothing.
     */
    private AMNetworkProcessor<AMBasePlusDto<Map<String, String>>> dialprocessor =
            new AMNetworkProcessor<AMBasePlusDto<Map<String, String>>>()
            {
                @Override
                public void onPostProcess(AMBasePlusDto<Map<String, String>> dto)
                {
                    super.onPostProcess(dto);
                    if (dto != null)
                    {
                        String code = dto.getCode();
                        if (code.equals(AMConstant.AMResponseType.SUCCESS))
                        {
                            Map<String, String> data = dto.getData();
                            if (data != null)
                            {
                                String callNum = data.get("callNum");
                                if (!TextUtils.isEmpty(callNum))
                                {
                                    Uri uri = Uri.parse("tel:" + callNum);
                                    // ACTION_DIAL only pre-fills the dialer. The user still has to
                                    // place the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                    startActivity(intent);
                                }
                            }
                        }
                        else if (code.equals("912"))
                        {
                            Intent intent = new Intent(DoctorHomepageActivity.this, BindphoneActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            };

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the share item defined in menu_share to the action bar.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up is also handled in onOptionsItemSelected, which calls finish as well.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                // Sharing is possible only after a successful load. The text is the nickname, then
                // " 所属机构:", then the org name, or an empty string when there is no org.
                if (mhomepage != null)
                {
                    ShareBoardPopupWindow sb = new ShareBoardPopupWindow(DoctorHomepageActivity.this);
                    sb.setText(new StringBuilder(mhomepage.getUser().getNickname()).append(" ")
                            .append("所属机构").append(":")
                            .append(mhomepage.getOrg() == null ? "" : mhomepage.getOrg().getOrgName()).toString());
                    // Falls back to a fixed URL when the user has no share URL.
                    sb.setUrl(TextUtils.isEmpty(mhomepage.getUser().getmShareUrl()) ? "http://www.share.example"
                            : mhomepage.getUser().getmShareUrl());
                    sb.setImageUrl(mhomepage.getUser().getHeadPic());
                    sb.show();
                }

            // The share case has no break or return, so it falls through to here and then calls
            // super.
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
