/*
 * Shows a list of fans, each in a FansLayout with avatar, nickname, signature and a follow button
 * whose label comes from the pair of follow flags. A click flips the isFollowed flag on the
 * FanInfo, relabels the button at once and only then asks the hosting BaseActivity to send a
 * follow or unfollow request. The two network processors only show the server's message or a
 * network-error toast; the local flag set before the request stays as it is whatever the reply.
 * The context passed in must be a BaseActivity, because the constructor casts it.
 */
package com.ixreria.activity.homepages.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.bean.FanInfo;
import com.ixreria.activity.homepages.bean.FriendState;
import com.ixreria.activity.homepages.ui.FansLayout;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansAdpater extends BaseAdapter {

    private Context mContext;

    /**
     * The same object as mContext, held as a BaseActivity to queue requests, read its tag and show
     * toasts.
     */
    private BaseActivity mActivity;

    private List<FanInfo> mData;

    public FansAdpater(Context mContext, List<FanInfo> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // This cast throws ClassCastException if the context is not a BaseActivity, e.g. an
        // application context.
        this.mActivity = (BaseActivity) mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansLayout mFansLayout;
        if (convertView == null) {
            mFansLayout = new FansLayout(mContext);
        } else {
            mFansLayout = (FansLayout) convertView;
        }

        final FanInfo fanInfo = mData.get(position);
        mFansLayout.setHeader(fanInfo.getHeadPic());
        mFansLayout.setNickName(fanInfo.getNickname());
        mFansLayout.setSign(fanInfo.getSignature());
        // The label comes from the flag pair: isFollowed 1 with isFollowedMe 1 gives the
        // description of CROSS_FOLLOWED.
        mFansLayout.setFollowText(getFriendState(fanInfo.getIsFollowed(), fanInfo.getIsFollowedMe()).getDesc());

        // Final copy so the anonymous click listener can update this row's label.
        final FansLayout layout = mFansLayout;

        mFansLayout.setFollowOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is recomputed from the FanInfo at click time, not taken from when the
                // row was bound, so repeated clicks alternate between unfollow and follow.
                FriendState finalMFriendStat = getFriendState(fanInfo.getIsFollowed(), fanInfo.getIsFollowedMe());
                switch (finalMFriendStat) {
                    case FOLLOWED:
                        //已关注，执行取消关注的功能
                        fanInfo.setIsFollowed(0);
                        // The label is computed from the new value 0 before the request is sent,
                        // so the button changes without waiting for the server.
                        layout.setFollowText(getFriendState(0, fanInfo.getIsFollowedMe()).getDesc());
                        unFollowUser(fanInfo.getUserId());
                        break;
                    case CROSS_FOLLOWED:
                        //相互关注，执行取消关注的功能
                        fanInfo.setIsFollowed(0);
                        layout.setFollowText(getFriendState(0, fanInfo.getIsFollowedMe()).getDesc());
                        unFollowUser(fanInfo.getUserId());
                        break;
                    case FOLLOWING:
                        //被关注，执行关注的功能
                        fanInfo.setIsFollowed(1);
                        layout.setFollowText(getFriendState(1, fanInfo.getIsFollowedMe()).getDesc());
                        followUser(fanInfo.getUserId());
                        break;
                    case UNRELATED:
                        //未关注，执行关注的功能
                        fanInfo.setIsFollowed(1);
                        layout.setFollowText(getFriendState(1, fanInfo.getIsFollowedMe()).getDesc());
                        followUser(fanInfo.getUserId());
                        break;
                    default:
                        break;
                }
            }
        });
        return mFansLayout;
    }

    /**
     * Shared callback for every follow request from this adapter: it shows the server's msg if
     * that is non-empty, or the net_error string when no reply object arrives.
     */
    private AMNetworkProcessor<AMBasePlusDto> followProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto basePlusDto) {
            super.onPostProcess(basePlusDto);
            if (basePlusDto != null) {
                if (basePlusDto.getCode().equals("0")) {
                }
                String msg = basePlusDto.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    AMToast.show(mActivity, msg, Toast.LENGTH_SHORT);
                }
            } else {
                //网络不给力
                AMToast.show(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Handles unfollow replies exactly as followProcessor handles follow replies.
     */
    private AMNetworkProcessor<AMBasePlusDto> unFollowProcessor = new AMNetworkProcessor<AMBasePlusDto>() {
        @Override
        public void onPostProcess(AMBasePlusDto basePlusDto) {
            super.onPostProcess(basePlusDto);
            if (basePlusDto != null) {
                if (basePlusDto.getCode().equals("0")) {
                }
                String msg = basePlusDto.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    AMToast.show(mActivity, msg, Toast.LENGTH_SHORT);
                }
            } else {
                //网络不给力
                AMToast.show(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Sums the two 0/1 flags to pick a state: 2 gives CROSS_FOLLOWED, 0 gives UNRELATED, and 1
     * gives FOLLOWED only when isFollowed is 1, so a fan who only follows the current user (0, 1)
     * also maps to UNRELATED. Any other sum keeps the UNRELATED default.
     */
    private FriendState getFriendState(int isFollowed, int isFollowMe) {
        FriendState friendState = FriendState.UNRELATED;
        int followStatusFlag = isFollowed + isFollowMe;
        if (followStatusFlag == 2) {
            //互相关注
            friendState = FriendState.CROSS_FOLLOWED;
        } else if (followStatusFlag == 0) {
            //未相关注
            friendState = FriendState.UNRELATED;
        } else if (followStatusFlag == 1) {
            //单向关注，判断是否自己关注或被关注
            if (isFollowed == 1) {
                //自己关注
                friendState = FriendState.FOLLOWED;
            } else {
                //被关注
                friendState = FriendState.UNRELATED;
            }
        }
        return friendState;
    }

    /**
     * 取消关注用户
     *
     * @param id
     */
    private void unFollowUser(long id) {
        // Without a login token nothing is sent, although the click handler has already changed
        // the flag and the label.
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            // The target id is sent as decimal text, e.g. 1024L gives "1024".
            params.put("targetId", id + "");
            String url = AMUrl.appendParams(mActivity, "http://api.app-server.example/ixreria/rest/sns/relation/follow/deFollowUser", params);
            Type type = new TypeToken<AMBasePlusDto>() {
            }.getType();
            // The request carries the activity's tag and is queued on the activity; its reply goes
            // to unFollowProcessor.
            AMHttpRequest<AMBasePlusDto> amHttpRequest = AMHttpRequest.withErrorCodeProcessor(mActivity, url, type, unFollowProcessor, mActivity.getTag());
            mActivity.addRequest(amHttpRequest);
        }
    }

    private void followUser(long id) {
        // Same flow as unFollowUser but against the follow endpoint, with replies going to
        // followProcessor.
        String token = ClientApplication.app.getToken();
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("targetId", id + "");
            String url = AMUrl.appendParams(mActivity, "http://api.app-server.example/ixreria/rest/sns/relation/follow/followUser", params);
            Type type = new TypeToken<AMBasePlusDto>() {
            }.getType();
            AMHttpRequest<AMBasePlusDto> amHttpRequest = AMHttpRequest.withErrorCodeProcessor(mActivity, url, type, followProcessor, mActivity.getTag());
            mActivity.addRequest(amHttpRequest);
        }
    }
}
