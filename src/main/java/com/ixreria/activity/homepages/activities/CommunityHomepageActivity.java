/*
 * Shows a community profile page for the user id passed in the intent or, when none is given, for
 * the signed-in user. initData builds the tab fragments and then calls loadData, whose response
 * goes to processor, which fills the header and, on another user's page, works out a follow state.
 * Tapping the state label sends a follow or unfollow request. The callback for that request
 * updates the shared mFriendStatus and the label text. Without a login token the page closes
 * before any request is sent.
 */
package com.ixreria.activity.homepages.activities;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.adapter.CommunityHomepageAdapter;
import com.ixreria.activity.homepages.bean.DoctorHomePageDto;
import com.ixreria.activity.homepages.bean.FriendState;
import com.ixreria.activity.homepages.bean.Homepage;
import com.ixreria.activity.homepages.bean.User;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区主页Activity
 */
@Deprecated
public class CommunityHomepageActivity extends BaseActivity{
    /**
     * Intent extra key for the target user id, read as a string by initData and as an int by
     * getId; the same key carries the id to every tab fragment.
     */
    public static final String PARAM_ID = "PARAM_ID";
    @InjectView(R.id.niv_community_homepage_header_bg)
    NetworkImageView mNivCommunityHomepageHeaderBg;
    @InjectView(R.id.niv_community_homepage_header)
    NetworkImageView mNivCommunityHomepageHeader;
    @InjectView(R.id.tv_community_homepage_nickname)
    TextView mTvCommunityHomepageNickname;
    @InjectView(R.id.tv_community_homepage_sign)
    TextView mTvCommunityHomepageSign;
    @InjectView(R.id.sliding_tab_layout_homepage)
    SlidingTabLayout mSlidingTabLayoutHomepage;
    @InjectView(R.id.vp_community_home_page)
    ViewPager mVpCommunityHomePage;
    @InjectView(R.id.rl_community_homepage_progressbar)
    RelativeLayout mRlCommunityHomepageProgressbar;
    @InjectView(R.id.tv_community_following_stat)
    TextView mTvCommunityFollowingStat;
    @InjectView(R.id.tv_community_following_mail)
    TextView mTvCommunityFollowingMail;
    @InjectView(R.id.ll_community_state)
    LinearLayout mLlCommunityState;


    /**
     * Current relation with the viewed user; the homepage, follow and unfollow callbacks write it,
     * and the label's click listener reads it when tapped.
     */
    private FriendState mFriendStatus = null;

    /**
     * Set in initData before loadData is called, and read by the homepage callback to choose
     * whether the follow and message bar is shown.
     */
    private boolean isSelfHomePage =  false;

    /**
     * Handles the homepage response by hiding the progress overlay first, whatever the outcome. A
     * null result shows a network-error toast, while null data or a null homepage leaves the views
     * unchanged with no message.
     */
    private AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>> processor  = new AMNetworkProcessor<AMBasePlusDto<DoctorHomePageDto>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<DoctorHomePageDto> result) {
            super.onPostProcess(result);
            mRlCommunityHomepageProgressbar.setVisibility(View.GONE);
            if(result!=null){
                DoctorHomePageDto data = result.getData();
                if(data!=null){
                    Homepage homepage = data.getHomepage();
                    if(homepage!=null){
                        final User user = homepage.getUser();
                        mNivCommunityHomepageHeaderBg.setImageUrl(user.getHomepagePic(), VolleyTool.getInstance(CommunityHomepageActivity.this).getmImageLoader());
                        mNivCommunityHomepageHeader.setImageUrl(user.getHeadPic(), VolleyTool.getInstance(CommunityHomepageActivity.this).getmImageLoader());
                        mTvCommunityHomepageNickname.setText(user.getNickname());
                        mTvCommunityHomepageSign.setText(user.getSignature());
                        if(!isSelfHomePage) {
                            mLlCommunityState.setVisibility(View.VISIBLE);
                            // The two 0/1 flags are summed: 1+1=2 gives CROSS_FOLLOWED and 0+0=0
                            // gives UNRELATED. A sum of 1 is split by direction, so isFollowed=1,
                            // isFollowedMe=0 gives FOLLOWED, while isFollowedMe=1 alone counts as
                            // UNRELATED.
                            int followStatusFlag = data.getIsFollowed() + data.getIsFollowedMe();
                            if (followStatusFlag == 2) {
                                mFriendStatus = FriendState.CROSS_FOLLOWED;
                            } else if (followStatusFlag == 0) {
                                mFriendStatus = FriendState.UNRELATED;
                            } else if (followStatusFlag == 1) {
                                if (data.getIsFollowed() == 1) {
                                    mFriendStatus = FriendState.FOLLOWED;
                                } else {
                                    mFriendStatus = FriendState.UNRELATED;
                                }
                            }

                            mTvCommunityFollowingStat.setText("" + mFriendStatus.getDesc());
                            // The listener reads mFriendStatus at tap time rather than at setup,
                            // so a state set later by the follow callbacks decides the next
                            // action; user is final so its id can be captured here.
                            mTvCommunityFollowingStat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Followed and cross-followed states send an unfollow;
                                    // following and unrelated states send a follow.
                                    switch (mFriendStatus) {
                                        case FOLLOWED:
                                            unFollowUser(user.getId());
                                            break;
                                        case CROSS_FOLLOWED:
                                            unFollowUser(user.getId());
                                            break;
                                        case FOLLOWING:
                                            followUser(user.getId());
                                            break;
                                        case UNRELATED:
                                            followUser(user.getId());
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
            }else{
                AMToast.show(CommunityHomepageActivity.this,getString(R.string.net_error),1);
            }
        }
    };

    /**
     * Handles the follow response: only code "0" switches the state to FOLLOWED and relabels. Any
     * server message is toasted whether or not the call succeeded, and a null response shows the
     * network-error toast.
     */
    private AMNetworkProcessor<AMBasePlusDto> followProcessor = new AMNetworkProcessor<AMBasePlusDto>(){
        @Override
        public void onPostProcess(AMBasePlusDto dto) {
            super.onPostProcess(dto);
            if(dto!=null){
                if(dto.getCode().equals("0")){
                    mFriendStatus = FriendState.FOLLOWED;
                    mTvCommunityFollowingStat.setText(mFriendStatus.getDesc());
                }
                String msg = dto.getMsg();
                if(!TextUtils.isEmpty(msg)){
                    AMToast.show(CommunityHomepageActivity.this,msg,Toast.LENGTH_SHORT);
                }
            }else{
                AMToast.show(CommunityHomepageActivity.this,getString(R.string.net_error),Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Mirrors followProcessor for the unfollow request, setting UNRELATED on code "0".
     */
    private AMNetworkProcessor<AMBasePlusDto> unFollowProcessor = new AMNetworkProcessor<AMBasePlusDto>(){
        @Override
        public void onPostProcess(AMBasePlusDto dto) {
            super.onPostProcess(dto);
            if(dto!=null){
                if(dto.getCode().equals("0")){
                    mFriendStatus = FriendState.UNRELATED;
                    mTvCommunityFollowingStat.setText(mFriendStatus.getDesc());
                }
                String msg = dto.getMsg();
                if(!TextUtils.isEmpty(msg)){
                    AMToast.show(CommunityHomepageActivity.this,msg,Toast.LENGTH_SHORT);
                }
            }else{
                AMToast.show(CommunityHomepageActivity.this,getString(R.string.net_error),Toast.LENGTH_SHORT);
            }
        }
    };


    @Override
    public int setContentViewResId() {
        return R.layout.activity_community_homepage;
    }

    @Override
    public void initView() {
        // Binds the @InjectView fields; the network callbacks write to these views, so binding
        // must have happened before any response arrives.
        ButterKnife.inject(this);
        setTitle("社区主页");
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        String userId = getIntent().getStringExtra(PARAM_ID);
        String myId = ""+ UserSP.getInstance().getID();
        // Without a login token the activity shows a toast and closes, so no tabs are built and no
        // request is sent.
        if(TextUtils.isEmpty(ClientApplication.app.getToken())){
            AMToast.show(this,"请先登录...",Toast.LENGTH_SHORT);
            finish();
        }else{
            // A missing or empty id falls back to the signed-in user's own id, which then makes
            // this the self page.
            if(TextUtils.isEmpty(userId)){
                userId = myId;
            }
            //如果主页id与自己登录的id相同 那么是自己的主页 否则是别人的主页
            if(userId.equals(myId)){
                isSelfHomePage = true;
            }
            // One Bundle is shared by every fragment, each receiving the target id as a string
            // under PARAM_ID.
            Bundle b = new Bundle();
            b.putString(PARAM_ID,userId);
            List<Fragment> data = new ArrayList<>();
            // The own page gets four tabs in the order following, followers, own topics,
            // favorites; another user's page gets three: topics, following, followers.
            if(isSelfHomePage){
                Fragment following = new FollowingFragment();
                following.setArguments(b);
                Fragment follower = new FollowerFragment();
                follower.setArguments(b);
                Fragment topic = new MyTopicFragment();
                topic.setArguments(b);
                Fragment favorite = new FavoriteFragment();
                favorite.setArguments(b);
                data.add(following);
                data.add(follower);
                data.add(topic);
                data.add(favorite);
            }else{
                Fragment topic = new OtherTopicFragment();
                topic.setArguments(b);
                Fragment other_following = new OtherFollowingFragment();
                other_following.setArguments(b);
                Fragment other_follower = new OtherFollowerFragment();
                other_follower.setArguments(b);

                data.add(topic);
                data.add(other_following);
                data.add(other_follower);
            }
            mVpCommunityHomePage.setAdapter(new CommunityHomepageAdapter(getSupportFragmentManager(),data));
            mSlidingTabLayoutHomepage.setViewPager(mVpCommunityHomePage);
            mSlidingTabLayoutHomepage.setBackgroundResource(R.drawable.background_white);
            mSlidingTabLayoutHomepage.setCustomTabColorizer(new CommonTabColorizer());
            // The id must be numeric, because Integer.parseInt throws NumberFormatException
            // otherwise; for example "42" loads user 42.
            loadData(Integer.parseInt(userId),processor);
        }
    }

    /**
     * Reads the id as an int extra with Integer.MAX_VALUE as the marker for "absent", so an id
     * equal to MAX_VALUE is also rejected with IllegalStateException.
     */
    protected int getId() {
        int id = getIntent().getIntExtra(PARAM_ID, Integer.MAX_VALUE);
        if (id == Integer.MAX_VALUE) {
            throw new IllegalStateException("You must pass **id** to this class");
        }
        return id;
    }

    /**
     * Builds the homepage query from targetId, adding token only when logged in, then queues a
     * request whose parsed result goes to the processor argument, which shadows the field of the
     * same name.
     */
    protected void loadData(int id, AMNetworkProcessor processor) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId",""+id);
        String token = ClientApplication.app.getToken();
        if(!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        String url = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/sns/homepage/viewer/all", params);
        // The TypeToken keeps the full generic type, so the response is parsed into AMBasePlusDto
        // holding a DoctorHomePageDto.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this, url, new TypeToken<AMBasePlusDto<DoctorHomePageDto>>() {
        }.getType(), processor, getTag());
        addRequest(amHttpRequest);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The up arrow enabled in initView arrives as android.R.id.home and closes the page; super
        // is still called for every item.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }


    /**
     * 取消关注用户
     * @param id 要取消关注的用户id
     */
    private void unFollowUser(long id){
        // With no token the method does nothing, so the label keeps its state and no message
        // appears.
        String token = ClientApplication.app.getToken();
        if(!TextUtils.isEmpty(token)){
            Map<String,String> params = new HashMap<>();
            params.put("token",token);
            params.put("targetId",""+id);
            String url  = AMUrl.appendParams(CommunityHomepageActivity.this,"http://api.service.example/ixreria/rest/sns/relation/follow/deFollowUser",params);
            // The response goes to unFollowProcessor, which changes mFriendStatus only when the
            // server returns code "0".
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(CommunityHomepageActivity.this,url,new TypeToken<AMBasePlusDto>(){}.getType(),unFollowProcessor,getTag());
            addRequest(amHttpRequest);
        }
    }

    /**
     * 关注某用户
     * @param id 要关注的用户id
     */
    private void followUser(long id){
        // Uses the same token guard as unFollowUser; on success followProcessor sets the state to
        // FOLLOWED and relabels.
        String token = ClientApplication.app.getToken();
        if(!TextUtils.isEmpty(token)){
            Map<String,String> params = new HashMap<>();
            params.put("token",token);
            params.put("targetId",""+id);
            String url  = AMUrl.appendParams(CommunityHomepageActivity.this,"http://api.service.example/ixreria/rest/sns/relation/follow/followUser",params);
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeProcessor(CommunityHomepageActivity.this,url,new TypeToken<AMBasePlusDto>(){}.getType(),followProcessor,getTag());
            addRequest(amHttpRequest);
        }
    }
}
