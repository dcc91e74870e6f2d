/*
 * Shows a community user's profile: header and background images, nickname, signature, and a
 * tabbed set of list fragments. initData decides whose page it is (the PARAM_ID extra or the
 * logged-in user) and whether it is the viewer's own page, then builds the fragments and wires the
 * ViewPager and tab strip. It then requests the profile through loadData. The processor fills the
 * header and, for another user's page, derives the follow state from two flags. Tapping the state
 * label sends a follow or unfollow request, whose processors move mFriendStatus along and refresh
 * the label. mFriendStatus is the state shared by the profile response, the click handler and both
 * follow processors.
 */
package com.ixreria.activity.homepages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.account.AccountConstant;
import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.CommunityHomepageAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DoctorHomePageDto;
import com.ixreria.bean.FriendState;
import com.ixreria.bean.Homepage;
import com.ixreria.bean.User;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区用户个人主页
 */
public class CommunityHomepageActivity extends BaseActivity {

    /**
     * Intent extra key for the profile to show. A String; without it the own page is shown.
     */
    public static final String PARAM_ID = "PARAM_ID";

    @ViewInject(R.id.niv_community_homepage_header_bg)
    NetworkImageView mNivCommunityHomepageHeaderBg;

    @ViewInject(R.id.niv_community_homepage_header)
    NetworkImageView mNivCommunityHomepageHeader;

    @ViewInject(R.id.tv_community_homepage_nickname)
    TextView mTvCommunityHomepageNickname;

    @ViewInject(R.id.tv_community_homepage_sign)
    TextView mTvCommunityHomepageSign;

    @ViewInject(R.id.tv_community_following_stat)
    TextView mTvCommunityFollowingStat;

    @ViewInject(R.id.tv_community_following_mail)
    TextView mTvCommunityFollowingMail;

    /**
     * Loading overlay; the profile processor hides it on every response, including a null result.
     */
    @ViewInject(R.id.rl_community_homepage_progressbar)
    RelativeLayout mRlCommunityHomepageProgressbar;

    @ViewInject(R.id.vp_community_home_page)
    ViewPager mVpCommunityHomePage;

    @ViewInject(R.id.sliding_tab_layout_homepage)
    SlidingTabLayout mSlidingTabLayoutHomepage;

    /**
     * Holds the follow-state and message labels; it is shown only when viewing someone else's
     * page.
     */
    @ViewInject(R.id.ll_community_state)
    LinearLayout mLlCommunityState;

    /**
     * Stays null on the viewer's own page. Otherwise it is set from the profile response and then
     * advanced by followProcessor and unFollowProcessor.
     */
    private FriendState mFriendStatus = null;

    /**
     * Set in initData when the shown id equals the logged-in id as text. It selects the fragment
     * set and whether the follow block appears.
     */
    private boolean isSelfHomePage = false;

    /**
     * The profile id: the String extra PARAM_ID, or the logged-in user's own id without it.
     */
    protected int getId() {
        String id = getIntent().getStringExtra(PARAM_ID);
        // A non-numeric extra makes Integer.parseInt throw a NumberFormatException.
        return TextUtils.isEmpty(id) ? UserSP.getInstance().getID() : Integer.parseInt(id);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_community_homepage;
    }

    @Override
    public void initView() {
        setTitle("社区主页");
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        String myUserId=getIntent().getStringExtra(PARAM_ID);
        //当前登录用户的ID
        String cuurentUserId=UserSP.getInstance().getID()+"";

        // With no id passed and no login token, there is no user to show, so the screen closes
        // with a login prompt. The return stops the rest of setup after finish().
        if(TextUtils.isEmpty(myUserId) && TextUtils.isEmpty(ClientApplication.app.getToken())){
            AMToast.show(this,"请先登录...",Toast.LENGTH_SHORT);
            finish();
            return;
        }
        if(TextUtils.isEmpty(myUserId))
            myUserId=cuurentUserId;
        // The comparison is between strings: the passed extra against the logged-in id turned into
        // text.
        if(myUserId.equals(cuurentUserId))
            isSelfHomePage=true;
        // Every fragment gets the same Bundle, keyed "PARAM_ID" with the resolved user id.
        Bundle filterparam = new Bundle();
        filterparam.putString("PARAM_ID", myUserId);
        // On the viewer's own page the list order is following, followers, own topics, favorites.
        // On another user's page it is topics, following, followers.
        List<Fragment> fragments=new ArrayList<Fragment>();
        if(isSelfHomePage){
            FollowingFragment followingFragment=new FollowingFragment();
            followingFragment.setArguments(filterparam);

            FollowerFragment followerFragment=new FollowerFragment();
            followerFragment.setArguments(filterparam);

            MyTopicFragment myTopicFragment=new MyTopicFragment();
            myTopicFragment.setArguments(filterparam);

            FavoriteFragment collectionfragment=new FavoriteFragment();
            collectionfragment.setArguments(filterparam);

            fragments.add(followingFragment);
            fragments.add(followerFragment);
            fragments.add(myTopicFragment);
            fragments.add(collectionfragment);
        }else{
            OtherTopicFragment otherTopicFragment=new OtherTopicFragment();
            otherTopicFragment.setArguments(filterparam);

            OtherFollowingFragment otherFollowingFragment=new OtherFollowingFragment();
            otherFollowingFragment.setArguments(filterparam);

            OtherFollowerFragment otherFollowerFragment=new OtherFollowerFragment();
            otherFollowerFragment.setArguments(filterparam);

            fragments.add(otherTopicFragment);
            fragments.add(otherFollowingFragment);
            fragments.add(otherFollowerFragment);
        }

        mVpCommunityHomePage.setAdapter(new CommunityHomepageAdapter(getSupportFragmentManager(), fragments));
        mSlidingTabLayoutHomepage.setViewPager(mVpCommunityHomePage);
        mSlidingTabLayoutHomepage.setBackgroundResource(R.drawable.background_white);
        mSlidingTabLayoutHomepage.setCustomTabColorizer(new CommonTabColorizer());
        // getId() re-reads the extra and falls back to the stored user id, giving the same user
        // that myUserId resolved to above.
        loadData(getId(),processor);
    }

    /**
     * targetId is always sent. The token is added only when one exists, so a viewer who is not
     * logged in can still load another user's profile.
     */
    protected void loadData(int userId, AMNetworkProcessor processor){
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId", userId + "");
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                AMUrl.appendParams(this, AMUrl.DoctorHomepage, params),
                new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
                }.getType(), processor, getTag()));
    }

    /**
     * Profile callback. A null result shows a network-error toast; a null data or homepage
     * silently leaves the header empty. The response code is not checked here.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> result) {
            super.onPostProcess(result);
            mRlCommunityHomepageProgressbar.setVisibility(View.GONE);
            if (result != null) {
                DoctorHomePageDto data = result.getData();
                if (data != null) {
                    Homepage homepage = data.getHomepage();
                    if (homepage != null) {
                        final User user=homepage.getUser();
                        mNivCommunityHomepageHeaderBg.setImageUrl(user.getHomepagePic(), VolleyTool.getInstance(CommunityHomepageActivity.this).getmImageLoader());
                        mNivCommunityHomepageHeader.setImageUrl(user.getHeadPic(), VolleyTool.getInstance(CommunityHomepageActivity.this).getmImageLoader());
                        mTvCommunityHomepageNickname.setText(user.getNickname());
                        mTvCommunityHomepageSign.setText(user.getSignature());
                        if(!isSelfHomePage){
                            mLlCommunityState.setVisibility(View.VISIBLE);
                            //isFollowed和isFollowedMe 1：有关注，0：无关注
                            int followSum=data.getIsFollowed()+data.getIsFollowedMe();
                            if(followSum==2){
                                mFriendStatus=FriendState.CROSS_FOLLOWED;
                            }else if(followSum==0){
                                mFriendStatus=FriendState.UNRELATED;
                            }else if(followSum==1){
                                if(data.getIsFollowed()==AccountConstant.FollowCode.FOLLOWED){
                                    mFriendStatus=FriendState.FOLLOWING;
                                }else{
                                    mFriendStatus=FriendState.FOLLOWED;
                                }
                            }
                            // The label shows the description of the state just computed.
                            mTvCommunityFollowingStat.setText(mFriendStatus.getDesc()+"");
                            mTvCommunityFollowingStat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // mFriendStatus is read at click time, so a change made by a
                                    // follow processor applies to the next tap. UNRELATED and
                                    // FOLLOWED send a follow; FOLLOWING and CROSS_FOLLOWED send an
                                    // unfollow.
                                    switch (mFriendStatus){
                                        case UNRELATED:
                                            followUser(user.getId());
                                            break;
                                        case FOLLOWING:
                                            unFollowUser(user.getId());
                                            break;
                                        case FOLLOWED:
                                            followUser(user.getId());
                                            break;
                                        case CROSS_FOLLOWED:
                                            unFollowUser(user.getId());
                                            break;
                                    }
                                }
                            });
                            mTvCommunityFollowingMail.setText("私信");
                        }else{
                            mLlCommunityState.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                AMToast.show(CommunityHomepageActivity.this, getString(R.string.net_error), Toast.LENGTH_LONG);
            }

        }
    };

    /**
     * On code "0" the state becomes FOLLOWING (CROSS_FOLLOWED for a fan) and the label is refreshed. The server message is
     * shown whenever it is non-empty, on success or failure.
     */
    private AMNetworkProcessor<AMBasePlusDto> followProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto result) {
            super.onPostProcess(result);
            if (result != null) {
                if(result.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
                    // A follow is only sent from UNRELATED or FOLLOWED, so success leads to
                    // FOLLOWING or CROSS_FOLLOWED, matching the click switch.
                    mFriendStatus=mFriendStatus==FriendState.FOLLOWED?FriendState.CROSS_FOLLOWED:FriendState.FOLLOWING;
                    mTvCommunityFollowingStat.setText(mFriendStatus.getDesc());
                }
                String msg = result.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    AMToast.show(CommunityHomepageActivity.this, msg, Toast.LENGTH_SHORT);
                }
            } else {
                AMToast.show(CommunityHomepageActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * On code "0" the state becomes UNRELATED (FOLLOWED for a mutual follow) and the label is refreshed. The server message is
     * shown whenever it is non-empty.
     */
    private AMNetworkProcessor<AMBasePlusDto> unFollowProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto result) {
            super.onPostProcess(result);
            if (result != null) {
                if(result.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
                    // An unfollow is only sent from FOLLOWING or CROSS_FOLLOWED, so success leads
                    // to UNRELATED or FOLLOWED.
                    mFriendStatus=mFriendStatus==FriendState.CROSS_FOLLOWED?FriendState.FOLLOWED:FriendState.UNRELATED;
                    mTvCommunityFollowingStat.setText(mFriendStatus.getDesc());
                }
                String msg = result.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    AMToast.show(CommunityHomepageActivity.this, msg, Toast.LENGTH_SHORT);
                }
            } else {
                AMToast.show(CommunityHomepageActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Without a login token, nothing is sent and the state stays as it is. With a token, the
     * request goes to the follow URL with the token and targetId, using the error-code processor
     * without the progress variant used for the profile load.
     */
    private void followUser(long userId){
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("targetId", userId+"");
            addRequest(AMHttpRequest.withErrorCodeProcessor(this,
                    AMUrl.appendParams(this, AMUrl.Follow_URL, params),
                    new TypeToken<AMBasePlusDto>() {
                    }.getType(), followProcessor, getTag()));
        }
    }

    /**
     * Same as followUser but sent to the unfollow URL, with its result handled by
     * unFollowProcessor; without a token nothing happens.
     */
    private void unFollowUser(long userId){
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("targetId", userId+"");
            addRequest(AMHttpRequest.withErrorCodeProcessor(this,
                    AMUrl.appendParams(this, AMUrl.DeFollow_URL, params),
                    new TypeToken<AMBasePlusDto>() {
                    }.getType(), unFollowProcessor, getTag()));
        }
    }

    /**
     * The Up arrow enabled in initView arrives as android.R.id.home and closes the screen; the
     * event is still passed to the superclass afterwards.
     */
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onMenuItemSelected( featureId, item );
    }

}
