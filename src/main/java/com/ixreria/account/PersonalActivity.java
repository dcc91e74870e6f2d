/*
 * Shows a user's home page. initData reads userId and targetId from the intent, and
 * getPersonalData requests the homepage; the response arrives in mHandler. mHandler stores it in
 * mPersonalDto, mHomePage, mUser and mUserInfo, then fills the header, sets which blocks are
 * visible and fires two detail requests, in that order. The follow and blacklist taps send
 * requests whose callbacks change the cached flags inside mPersonalDto and redraw the labels from
 * them, so both actions depend on the homepage response having arrived. Returning from the
 * follower list reloads the page, and every activity result is also offered to the social SDK's
 * SSO handler.
 */
package com.ixreria.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.PersonalDto;
import com.ixreria.activity.account.UserDto;
import com.ixreria.bean.UserInfoBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.utils.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMHttpRequestExt;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.sns.activity.PostListActivity;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CircularImage;
import com.ixreria.widget.ShareBoardPopupWindow;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener: initView registers this one instance on every tappable view, and
 * onClick dispatches by view id.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used when opening the follower/following list; onActivityResult matches it and
     * fetches the homepage again when that list returns.
     */
    final int GOTO_PERSONLIST_FOLLOWS_OR_FOLLOWING = 101;

    @InjectView(R.id.iv_personal_background)
    NetworkImageView mIvPersonalBackground;
    @InjectView(R.id.tv_personal_follow)
    TextView mTvPersonalFollow;
    @InjectView(R.id.iv_personal_icon)
    CircularImage mIvPersonalIcon;
    @InjectView(R.id.tv_personal_signture)
    TextView mTvPersonalSignture;
    @InjectView(R.id.tv_followers_num)
    TextView mTvFollowersNum;
    @InjectView(R.id.tv_followering_num)
    TextView mTvFolloweringNum;
    @InjectView(R.id.tv_blacklist_add)
    TextView mTvBlacklistAdd;
    @InjectView(R.id.tv_personal_nickname)
    TextView mTvPersonalNickname;
    @InjectView(R.id.tv_personal_short_info)
    TextView mTvPersonalShortInfo;
    @InjectView(R.id.tv_personal_popularity)
    TextView mTvPersonalPopularity;
    @InjectView(R.id.iv_personal_role_type)
    NetworkImageView mIvPersonalRoleType;
    @InjectView(R.id.tv_personal_zone)
    TextView mTvPersonalZone;
    @InjectView(R.id.ll_zone)
    LinearLayout mLlZone;
    @InjectView(R.id.iv_personal_relationship_status)
    TextView mIvPersonalRelationshipStatus;
    @InjectView(R.id.iv_personal_height)
    TextView mIvPersonalHeight;
    @InjectView(R.id.iv_personal_weight)
    TextView mIvPersonalWeight;
    @InjectView(R.id.iv_personal_university)
    TextView mIvPersonalUniversity;
    @InjectView(R.id.iv_personal_major)
    TextView mIvPersonalMajor;
    @InjectView(R.id.iv_personal_duty)
    TextView mIvPersonalDuty;
    @InjectView(R.id.iv_personal_industry)
    TextView mIvPersonalIndustry;
    @InjectView(R.id.iv_personal_education)
    TextView mIvPersonalEducation;
    @InjectView(R.id.iv_personal_telephone)
    TextView mIvPersonalTelephone;
    @InjectView(R.id.iv_personal_voice_intro)
    TextView mIvPersonalVoiceIntro;
    @InjectView(R.id.iv_personal_video_intro)
    TextView mIvPersonalVideoIntro;
    @InjectView(R.id.iv_personal_qq_no)
    TextView mIvPersonalQqNo;
    @InjectView(R.id.iv_personal_weixin_no)
    TextView mIvPersonalWeixinNo;
    @InjectView(R.id.iv_personal_webo_no)
    TextView mIvPersonalWeboNo;
    @InjectView(R.id.iv_personal_blood_type)
    TextView mIvPersonalBloodType;
    @InjectView(R.id.iv_personal_horoscope)
    TextView mIvPersonalHoroscope;
    @InjectView(R.id.iv_personal_email)
    TextView mIvPersonalEmail;

    /**
     * Container for the ordinary user fields; viewVisibilityFilter shows either it or
     * mLlDoctorInfo, depending on the role type.
     */
    @InjectView(R.id.ll_userInfo)
    LinearLayout mLlUserInfo;
    /*- Doctor Info --------------------*/
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.tv_doctor_sex)
    TextView mTvDoctorSex;
    @InjectView(R.id.tv_doctor_rank)
    TextView mTvDoctorRank;
    @InjectView(R.id.tv_doctor_praise)
    TextView mTvDoctorPraise;
    @InjectView(R.id.tv_doctor_auth_status)
    TextView mTvDoctorAuthStatus;
    @InjectView(R.id.tv_doctor_is_vip)
    TextView mTvDoctorIsVip;

    @InjectView(R.id.tv_doctor_education)
    TextView mTvDoctorEducation;
    @InjectView(R.id.tv_doctor_duty)
    TextView mTvDoctorDuty;
    @InjectView(R.id.tv_doctor_professional_title)
    TextView mTvDoctorProfessionalTitle;
    @InjectView(R.id.tv_doctor_industry)
    TextView mTvDoctorIndustry;
    @InjectView(R.id.tv_doctor_work_period)
    TextView mTvDoctorWorkPeriod;
    @InjectView(R.id.tv_doctor_association)
    TextView mTvDoctorAssociation;
    @InjectView(R.id.tv_doctor_org_name)
    TextView mTvDoctorOrgName;
    @InjectView(R.id.tv_doctor_org_office)
    TextView mTvDoctorOrgOffice;
    @InjectView(R.id.tv_doctor_qualification)
    TextView mTvDoctorQualification;
    @InjectView(R.id.tv_doctor_good_at_field)
    TextView mTvDoctorGoodAtField;
    @InjectView(R.id.tv_doctor_dsc)
    TextView mTvDoctorDsc;
    @InjectView(R.id.tv_doctor_real_pic)
    TextView mTvDoctorRealPic;
    @InjectView(R.id.tv_doctor_pics)
    TextView mTvDoctorPics;
    @InjectView(R.id.tv_doctor_mobile)
    TextView mTvDoctorMobile;
    @InjectView(R.id.tv_doctor_phone)
    TextView mTvDoctorPhone;
    @InjectView(R.id.tv_doctor_telephone)
    TextView mTvDoctorTelephone;
    @InjectView(R.id.tv_doctor_qq_no)
    TextView mTvDoctorQqNo;
    @InjectView(R.id.tv_doctor_email)
    TextView mTvDoctorEmail;
    @InjectView(R.id.tv_doctor_portfolios)
    TextView mTvDoctorPortfolios;
    @InjectView(R.id.tv_doctor_scholarship)
    TextView mTvDoctorScholarship;
    @InjectView(R.id.doctor_media_reports)
    TextView mDoctorMediaReports;

    /**
     * Container for the doctor fields, shown instead of mLlUserInfo for role types 2 and 4.
     */
    @InjectView(R.id.ll_doctorInfo)
    LinearLayout mLlDoctorInfo;

    /**
     * Assigned in initData and used afterwards for the image loader, string lookups and toasts.
     */
    private Context mContext;
    private UserDto mUser;
    /**
     * Set only when the response carries a homepage; the follow callback changes its follower
     * count in place, so the count shown can drift from the server until the next reload.
     */
    private PersonalDto.HomePage mHomePage;
    private PersonalDto.UserInfo mUserInfo;
    private AMHttpRequestExt<PersonalDto> mRequest;
    private AMHttpRequest<AMBaseDto> mFollowRequest;
    /**
     * Whole homepage response; the follow and blacklist codes in its Data are what the labels are
     * drawn from, and the click callbacks overwrite those codes locally after a successful
     * request.
     */
    private PersonalDto mPersonalDto;
    /**
     * Both are 0 when the intent lacks the extra; a targetId of 0 stops getPersonalData and
     * addToBlackList from sending anything.
     */
    private int mUserId, mTargetId;

    /**
     * Set to true by viewVisibilityFilter when the viewer and the target are the same nonzero id.
     */
    private boolean isSelfHomePage = false;
    private boolean isFollowed = false;
    private boolean isBlack = false;
    @InjectView(R.id.btn_share)
    Button mBtnShare;
    @InjectView(R.id.btn_login_info)
    Button mBtnLoginInfo;
    /**
     * Social SDK service created with the app descriptor when the activity is constructed;
     * onActivityResult uses it to find an SSO handler by request code.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService(AMConstant.UMENG_DESCRIPTOR);

    @Override
    public int setContentViewResId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        // Must run before the listener calls below, because those calls dereference the injected
        // fields.
        ButterKnife.inject(this);
        mTvPersonalFollow.setOnClickListener(this);
        mTvFollowersNum.setOnClickListener(this);
        mTvFolloweringNum.setOnClickListener(this);
        mTvBlacklistAdd.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnLoginInfo.setOnClickListener(this);
        mTvPersonalZone.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mContext = this;

        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is missing, which the rest of the class treats as
        // "no id".
        mUserId = intent.getIntExtra("userId", 0);
        mTargetId = intent.getIntExtra("targetId", 0);
        AMLog.sysLog("personal activity --- mUserId = " + mUserId + ", mTargetId = " + mTargetId);

        // Starts the only network load made on creation; the page stays unfilled until mHandler
        // gets a success message.
        getPersonalData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Receives the homepage request's outcome on the main thread, and only MESSAGE_REQUEST_SUCCESS
     * is handled. Any null response, data or homepage stops processing silently, leaving the views
     * as they were.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMConstant.MESSAGE_REQUEST_SUCCESS) {
                mPersonalDto = mRequest.getResult();
                if (mPersonalDto != null) {
                    String code = mPersonalDto.getCode();
                    AMLog.sysLog("code = " + code);
                    PersonalDto.Data data = mPersonalDto.getData();

                    if (data != null) {
                        // Flags are derived by exact comparison with the constants, so any code
                        // other than FOLLOWED or BLACK yields false.
                        isFollowed = data.getIsFollowed() == AccountConstant.FollowCode.FOLLOWED;
                        isBlack = data.getIsInBlackList() == AccountConstant.BlackListCode.BLACK;
                        AMLog.sysLog("isFollowed = " + isFollowed);
                        mHomePage = data.getHomepage();
                        if (mHomePage != null) {
                            mUser = mHomePage.getUser();
                            mUserInfo = mHomePage.getUserInfo();
                            // setPersonalInfo runs before viewVisibilityFilter, so it reads
                            // isSelfHomePage before this response can set it; on a later reload
                            // the value from the earlier pass is used.
                            setPersonalInfo();
                            viewVisibilityFilter();
                            getUserOrDoctorDetailInfo();
                        }
                    }
                }
            }
        }
    };

    /**
     * On a success message, reads the result held by mRequest. A SUCCESS code toggles isFollowed
     * and redraws the follow label; any other code shows the server message as a toast.
     */
    private Handler mFollowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMConstant.MESSAGE_REQUEST_SUCCESS) {
                AMBaseDto baseDto = mRequest.getResult();
                if (baseDto != null) {
                    if (baseDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                        isFollowed = !isFollowed;
                        setFollowView(isFollowed);
                    } else {
                        AMToast.show(PersonalActivity.this, baseDto.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    /**
     * Builds the homepage query from targetId plus, when nonzero, userId, and queues it with
     * mHandler as the callback. It is called both on creation and after the follower list returns.
     */
    private void getPersonalData() {
        try {
            // With no target there is no page to load, so no request is made and mRequest keeps
            // its previous value.
            if (mTargetId != 0) {
                Map<String, String> params = new HashMap<>();
                // An anonymous viewer (id 0) omits userId entirely instead of sending 0.
                if (mUserId != 0) {
                    params.put("userId", Integer.toString(mUserId));
                }
                params.put("targetId", Integer.toString(mTargetId));

                String url = AMUrl.appendParams(this,
                        "http://api.snsapp.example/ixreria/rest/sns/homepage/viewer/viewHomepage", params);

                mRequest = new AMHttpRequestExt<>(this, url, PersonalDto.class, mHandler);
                mRequest.add();
            }
        } catch (Exception e) {
            // Any failure while building or queuing the request is only printed, and the page is
            // then left unloaded.
            e.printStackTrace();
        }

    }

    /**
     * Fills the header from mUser, mHomePage and mUserInfo. Any code outside 0–2 leaves the gender
     * text empty, just as 0 does.
     */
    private void setPersonalInfo() {
        String gender = "";
        // String.valueOf turns the gender into text, so the cases match its decimal form, such as
        // "1".
        switch (String.valueOf(mUser.getGender())) {
            case "0":
                gender = "";
                break;
            case "1":
                gender = "男";
                break;
            case "2":
                gender = "女";
                break;
        }
        String age = "";
        try {
            // A birthday that does not start in yyyy-MM-dd form throws ParseException, and age
            // stays empty.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date birthday = sdf.parse(String.valueOf(mUser.getBirthday()));
            Calendar cl = Calendar.getInstance();
            cl.setTime(birthday);
            // Only the years are subtracted. For example, a birth year ten years before the
            // current one gives "10" whether or not the birthday has passed yet this year.
            age = (Calendar.getInstance().get(Calendar.YEAR) - cl.get(Calendar.YEAR)) + "";
        } catch (ParseException e) {
        }
        String addr = mUser.getAddr();
        // Gender, age and address are joined with no separators, so an empty gender or age simply
        // drops out of the text.
        mTvPersonalShortInfo.setText(gender + age + addr);

        if (mHomePage != null) {
            // Both counts are formatted into string resources that take the number as an argument.
            mTvFollowersNum.setText(getString(R.string.personal_followers_num, mHomePage.getFollowersNum()));
            mTvFolloweringNum.setText(getString(R.string.personal_following_num, mHomePage.getFollowingsNum()));
        }

        if (mUser != null) {
            String signature = mUser.getSignature();
            AMLog.sysLog("setPersonalInfo --- signature = " + signature);
            // A null signature is replaced by an empty string, so the resource still formats.
            mTvPersonalSignture.setText(getString(R.string.personal_signature, signature != null ? signature : ""));

            // The avatar is fetched through the shared Volley image loader, which takes care of
            // caching and cancels the load when the view is reused.
            mIvPersonalIcon.setImageUrl(mUser.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
            mTvPersonalNickname.setText(mUser.getNickname());
        }

        if (mUserInfo != null) {
            mIvPersonalBackground.setImageUrl(mUserInfo.getHomepagePic(), VolleyTool.getInstance(mContext)
                    .getmImageLoader());
        }

        // On someone else's page, set the follow label from the isFollowed flag derived in
        // mHandler; changeTvPersonalFollow then redraws it from the raw code.
        if (!isSelfHomePage) {
            setFollowView(isFollowed);
        }

        // These two calls read mPersonalDto.getData() directly, so they rely on mHandler having
        // checked that Data is non-null.
        changeTvPersonalFollow();
        changTvBlacklistAddText();
    }


    /**
     * Any follow code other than UNFOLLOW shows the "followed" label. It also redraws the follower
     * count from mHomePage, which picks up the ±1 applied in doFollow's callback.
     */
    private void changeTvPersonalFollow() {
        int textRes = mPersonalDto.getData().getIsFollowed() == AccountConstant.FollowCode.UNFOLLOW ? R.string.personal_follow : R.string.personal_followed;
        mTvPersonalFollow.setText(mContext.getString(textRes));
        //for when do follow or cancel follow operation, should modify the count
        mTvFollowersNum.setText(getString(R.string.personal_followers_num, mHomePage.getFollowersNum()));
    }

    private void changTvBlacklistAddText() {
        // Reads IsInMyBlackList, which is a different field from the IsInBlackList used for
        // isBlack and for the zone visibility. WHITE shows the "add" text, and any other value
        // shows "cancel".
        int textRes = mPersonalDto.getData().getIsInMyBlackList() == AccountConstant.BlackListCode.WHITE ? R.string.personal_blacklist_add : R.string.personal_blacklist_cancel;
        mTvBlacklistAdd.setText(mContext.getString(textRes));
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_personal_follow:
                doFollow();
                break;
            case R.id.tv_followers_num:
                gotoPersonalList(AccountConstant.PersonalCode.FOLLOWER);
                break;
            case R.id.tv_followering_num:
                gotoPersonalList(AccountConstant.PersonalCode.FOLLOWING);
                break;
            case R.id.tv_personal_zone:
                Intent intent = new Intent(this, PostListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_blacklist_add:
                addToBlackList(2);
                break;
            case R.id.btn_share:
                // The popup is shown centred on the window's decor view, and its share text is set
                // after it is shown.
                final ShareBoardPopupWindow shareBoard = new ShareBoardPopupWindow(this);
                shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // 设置分享的内容
                shareBoard.setShareText("http://www.baidu.com/img/bdlogo.png");
                break;
            case R.id.btn_login_info:
                final String url = "http://www.baidu.com/img/bdlogo.png";
                // Requests the image with max width and height 0, which Volley treats as no resize
                // limit, and with RGB_565 decoding (no alpha, two bytes per pixel). On success the
                // bitmap replaces the background; errors are ignored.
                final ImageRequest newRequest = new ImageRequest(url,
                        new Response.Listener<Bitmap>() {

                            @Override
                            public void onResponse(Bitmap bitmap) {
                                mIvPersonalBackground.setImageBitmap(bitmap);
                            }
                        }, 0, 0, Bitmap.Config.RGB_565,
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                AMLog.sysLog("CacheKey:" + newRequest.getCacheKey());
                // The request goes through the shared VolleyTool queue instead of this activity's
                // addRequest.
                VolleyTool.getInstance(mContext).add(newRequest, url);
                break;
        }
    }

    /**
     * Toggles whether the target is in the viewer's blacklist. The endpoint is chosen from the
     * cached IsInMyBlackList code, and on success the cache is updated locally without a reload.
     * Before the homepage arrives, mPersonalDto is null, and the resulting exception is caught and
     * printed.
     */
    private void addToBlackList(int blacklist) {
        try {
            if (mTargetId != 0) {
                Map<String, String> params = new HashMap<>();
                String token = ClientApplication.app.getToken();
                params.put("token", token);
                params.put("targetId", Integer.toString(mTargetId));

                String url;
                // WHITE means the target is not yet in the viewer's blacklist, so the add endpoint
                // is used; any other code uses removal.
                if (mPersonalDto.getData().getIsInMyBlackList() == AccountConstant.BlackListCode.WHITE) {
                    url = AMUrl.appendParams(this,
                            "http://api.snsapp.example/ixreria/rest/sns/relation/blacklist/addToBlackList", params);
                } else {
                    url = AMUrl.appendParams(this,
                            "http://api.snsapp.example/ixreria/rest/sns/relation/blacklist/removeBlackList", params);
                }

                AMHttpRequest<AMBaseDto> request = new AMHttpRequest<>(this, url, new TypeToken<AMBaseDto>() {
                }.getType(), new AMNetworkProcessor<AMBaseDto>() {

                    @Override
                    public void onPostProcess(AMBaseDto amBaseDto) {
                        // The cache is re-read at response time, not captured at click time, so
                        // the branch reflects the state when the reply arrives.
                        if (amBaseDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                            if (mPersonalDto.getData().getIsInMyBlackList() == AccountConstant.BlackListCode.WHITE) {
                                // Adding to the blacklist also marks the target as unfollowed, so
                                // the follow label switches back to "follow" at the same time.
                                mPersonalDto.getData().setIsInMyBlackList(AccountConstant.BlackListCode.BLACK);
                                mPersonalDto.getData().setIsFollowed(AccountConstant.FollowCode.UNFOLLOW);
                            } else if (mPersonalDto.getData().getIsInMyBlackList() == AccountConstant.BlackListCode.BLACK) {
                                mPersonalDto.getData().setIsInMyBlackList(AccountConstant.BlackListCode.WHITE);
                            }
                            // Both labels are redrawn because the follow code may have changed
                            // along with the blacklist code.
                            changTvBlacklistAddText();
                            changeTvPersonalFollow();
                        } else {
                            AMToast.show(mContext, amBaseDto.getMsg().toString(), Toast.LENGTH_SHORT);
                        }
                    }
                }, getTag());

                // Queued via the base activity under getTag(), unlike doFollow, which calls add()
                // on its request directly.
                addRequest(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * type : 0--> follows, 1--> following
    * */
    private void gotoPersonalList(int type) {
        // Passes the list type and the target's id; the result comes back through
        // GOTO_PERSONLIST_FOLLOWS_OR_FOLLOWING.
        Intent intent = new Intent(this, PersonalListActivity.class);
        intent.putExtra("personal_type", type);
        intent.putExtra("targetId", mTargetId);
        startActivityForResult(intent, GOTO_PERSONLIST_FOLLOWS_OR_FOLLOWING);
    }

    //关注用户业务方法
    private void doFollow() {
        try {
            // added records whether this tap follows (true) or unfollows (false) and is fixed
            // before the request is sent.
            Boolean added = false;
            String url;
            String token = ClientApplication.app.getToken();
            int targetId = mTargetId;
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("targetId", Integer.toString(targetId));
            // A cached FOLLOWED code selects the unfollow endpoint; UNFOLLOW or any other code
            // selects follow.
            if (mPersonalDto.getData().getIsFollowed() == AccountConstant.FollowCode.FOLLOWED) {
                url = AMUrl.appendParams(this,
                        "http://api.snsapp.example/ixreria/rest/sns/relation/follow/deFollowUser", params);
            } else {
                url = AMUrl.appendParams(this,
                        "http://api.snsapp.example/ixreria/rest/sns/relation/follow/followUser", params);
                added = true;
            }
            // Captured by the callback as a final value. For example, a follower count of 10
            // becomes 11 after a successful follow and 9 after a successful unfollow.
            final int AddNum = added ? 1 : -1;
            mFollowRequest = new AMHttpRequest<AMBaseDto>(mContext, url, new TypeToken<AMBaseDto>() {
            }.getType(), new AMNetworkProcessor<AMBaseDto>() {

                @Override
                public void onPostProcess(AMBaseDto amBaseDto) {
                    if (amBaseDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
                        // The follow code is flipped only between UNFOLLOW and FOLLOWED; any other
                        // stored code is left unchanged, while the count still moves by AddNum.
                        if (mPersonalDto.getData().getIsFollowed() == AccountConstant.FollowCode.UNFOLLOW) {
                            mPersonalDto.getData().setIsFollowed(AccountConstant.FollowCode.FOLLOWED);
                        } else if (mPersonalDto.getData().getIsFollowed() == AccountConstant.FollowCode.FOLLOWED) {
                            mPersonalDto.getData().setIsFollowed(AccountConstant.FollowCode.UNFOLLOW);
                        }
                        // Changes the cached homepage count, which changeTvPersonalFollow then
                        // displays.
                        mHomePage.setFollowersNum(mHomePage.getFollowersNum() + AddNum);
                        changeTvPersonalFollow();
                        AMToast.show(mContext, amBaseDto.getMsg().toString(), Toast.LENGTH_SHORT);
                    }  else {
                        AMToast.show(mContext, amBaseDto.getMsg().toString(), Toast.LENGTH_SHORT);
                    }
                }
            }, getTag());
            // Kept in mFollowRequest and queued directly; success and failure both show the
            // server's message as a toast.
            mFollowRequest.add();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBlackListView(boolean black) {
    }

    /**
     * Draws the follow label from a boolean flag instead of the raw follow code.
     */
    private void setFollowView(boolean follow) {
        if (follow) {
            mTvPersonalFollow.setText(R.string.personal_followed);
        } else {
            mTvPersonalFollow.setText(R.string.personal_follow);
        }
    }

    /**
     * Applies visibility rules that depend on the loaded response, so it requires mPersonalDto,
     * its Data and mUser to be set.
     */
    private void viewVisibilityFilter() {
        // Both ids must match and be nonzero; the follow and blacklist buttons are hidden on the
        // viewer's own page.
        if (mTargetId != 0 && mUserId == mTargetId) {
            isSelfHomePage = true;
            mTvPersonalFollow.setVisibility(View.GONE);
            mTvBlacklistAdd.setVisibility(View.GONE);
        }

        // The zone row is shown only when IsInBlackList equals WHITE; any other code hides it.
        if (mPersonalDto.getData().getIsInBlackList() == AccountConstant.BlackListCode.WHITE) {
            mLlZone.setVisibility(View.VISIBLE);
        } else {
            mLlZone.setVisibility(View.GONE);
        }

        // role types 2 and 4 show the doctor block, 5 shows neither block
        switch (mUser.getRoleType()) {
            // Types 0, 1 and 3 show the user block and hide the doctor block. A role type outside
            // 0–5 leaves both blocks as they were.
            case 0:
                mLlUserInfo.setVisibility(View.VISIBLE);
                mLlDoctorInfo.setVisibility(View.GONE);
                break;
            case 1:
                mLlUserInfo.setVisibility(View.VISIBLE);
                mLlDoctorInfo.setVisibility(View.GONE);
                break;
            case 2:
                mLlUserInfo.setVisibility(View.GONE);
                mLlDoctorInfo.setVisibility(View.VISIBLE);
                break;

            case 3:
                mLlUserInfo.setVisibility(View.VISIBLE);
                mLlDoctorInfo.setVisibility(View.GONE);
                break;
            case 4:
                mLlUserInfo.setVisibility(View.GONE);
                mLlDoctorInfo.setVisibility(View.VISIBLE);
                break;
            case 5:
                mLlUserInfo.setVisibility(View.GONE);
                mLlDoctorInfo.setVisibility(View.GONE);
                break;
        }

        if (mUser.getId() == UserSP.getInstance().getID()) {
        }

    }

    /**
     * Issues both detail requests one after the other, whatever role type decided the visible
     * block.
     */
    private void getUserOrDoctorDetailInfo() {
        getUserDetailInfo();
        getDoctorDetailInfo();
    }

    /**
     * Builds a query carrying only the session token and queues it under this activity's tag.
     */
    private void getUserDetailInfo() {
        Map<String, String> params = new HashMap<>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        String url = AMUrl.appendParams(mContext,
                "http://api.snsapp.example/ixreria/rest/sns/relation/blacklist/viewBlackList", params);

        AMHttpRequest<AMBasePlusDto<UserInfoBean>> request = new AMHttpRequest<AMBasePlusDto<UserInfoBean>>(this,
                url, new TypeToken<AMBasePlusDto<UserInfoBean>>() {
        }.getType(), new AMNetworkProcessor<AMBasePlusDto<UserInfoBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<UserInfoBean> userInfoBeanAMBasePlusDto) {

            }
        }, getTag());

        addRequest(request);
    }

    /**
     * Builds the same token-only query as getUserDetailInfo and queues it under this activity's
     * tag.
     */
    private void getDoctorDetailInfo() {
        Map<String, String> params = new HashMap<>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        String url = AMUrl.appendParams(mContext,
                "http://api.snsapp.example/ixreria/rest/sns/relation/blacklist/viewBlackList", params);

        AMHttpRequest<AMBasePlusDto<UserInfoBean>> request = new AMHttpRequest<AMBasePlusDto<UserInfoBean>>(this,
                url, new TypeToken<AMBasePlusDto<UserInfoBean>>() {
        }.getType(), new AMNetworkProcessor<AMBasePlusDto<UserInfoBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<UserInfoBean> userInfoBeanAMBasePlusDto) {

            }
        }, getTag());

        addRequest(request);
    }

    /**
     * Every result passes through both branches below: the follower list's request code reloads
     * the page whatever the resultCode, and any request code is also offered to the social SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reload fetches the follow state and counts again, replacing any local ±1 edits.
        switch (requestCode) {
            case GOTO_PERSONLIST_FOLLOWS_OR_FOLLOWING:
                getPersonalData();
                break;
        }

        // hand the result on to the SSO handler registered for this request code
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        // Only request codes the SDK has registered an SSO handler for are forwarded; the others
        // get null and are skipped.
        if (ssoHandler != null) {
            AMLog.sysLog("onActivityResult");
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
