/*
 * Lists fans. Each fan gets a FansLayout row with an avatar, nickname, signature and a follow
 * button, and the button's label comes from a FriendState built from two follow flags. A tap on
 * the button flips the fan's local isFollowed flag, relabels the row at once, and then queues a
 * follow or unfollow request through the hosting activity. The two response processors only show a
 * toast: the server's message, or a network error. They leave the changed local flag as it is. The
 * constructor's context must be a BaseActivity, because it is cast and used to queue the requests.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.FanInfo;
import com.ixreria.bean.FriendState;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.FansLayout;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansAdpater extends BaseAdapter{
	private List<FanInfo> mData;
	private Context mContext;
	private BaseActivity mActivity;
	public FansAdpater(Context context, List<FanInfo> data) {
		super();
		this.mContext = context;
		mData = data;
		// Throws ClassCastException at construction for any context that is not a BaseActivity.
		mActivity = (BaseActivity) mContext;
	}
	
	/**
	 * Runs when the unfollow response arrives. A non-null entity with a non-empty message shows
	 * that message as a short toast. A null entity shows the generic network-error string.
	 */
	private AMNetworkProcessor<AMBasePlusDto> unFollowProcessor = new AMNetworkProcessor<AMBasePlusDto>(){
		@Override
		public void onPostProcess(AMBasePlusDto entity) {
			super.onPostProcess(entity);
			if (entity != null) {
				if (entity.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					
				}
				String msg = entity.getMsg();
				if (!TextUtils.isEmpty(msg)) {
					AMToast.show(mActivity, msg, Toast.LENGTH_SHORT);
				}
			}else{
				AMToast.show(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_SHORT);
			}
		}
	};
	/**
	 * Handles the follow response the same way as unfollowProcessor, as a separate instance passed
	 * only to followUser.
	 */
	private AMNetworkProcessor<AMBasePlusDto> followProcessor = new AMNetworkProcessor<AMBasePlusDto>(){
		@Override
		public void onPostProcess(AMBasePlusDto entity) {
			super.onPostProcess(entity);
			if (entity != null) {
				if (entity.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					
				}
				String msg = entity.getMsg();
				if (!TextUtils.isEmpty(msg)) {
					AMToast.show(mActivity, msg, Toast.LENGTH_SHORT);
				}
			}else{
				AMToast.show(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_SHORT);
			}
		}
	};
	/**
	 * Returns without sending anything when there is no login token. By then the click handler has
	 * already changed the flag and the label.
	 */
	private void unFollowUser(long userId) {
		String token = ClientApplication.app.getToken();
		if (TextUtils.isEmpty(token)) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// The user id is sent as a decimal string under "targetId", next to the token, in the
		// query parameters added to the unfollow endpoint. The request is tagged with the
		// activity's tag and queued on that activity.
		params.put("targetId", userId + "");
		String url = AMUrl.appendParams(mActivity, AMUrl.DeFollow_URL, params);
		AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(mActivity, url,new TypeToken<AMBasePlusDto>() {}.getType(), unFollowProcessor,
				mActivity.getTag());
		mActivity.addRequest(request);
	}
	private void followUser(long userId) {
		String token = ClientApplication.app.getToken();
		if (TextUtils.isEmpty(token)) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// Builds the same parameters as unfollowUser, but for the follow endpoint and with
		// followProcessor.
		params.put("targetId", userId + "");
		String url = AMUrl.appendParams(mActivity, AMUrl.Follow_URL, params);
		AMHttpRequest request = AMHttpRequest.withErrorCodeProcessor(mActivity, url,new TypeToken<AMBasePlusDto>() {}.getType(), followProcessor,
				mActivity.getTag());
		mActivity.addRequest(request);
	}
	/**
	 * Classifies the pair by adding the two flags. With 0 and 0 the sum is 0, giving UNRELATED;
	 * with 1 and 1 it is 2, giving CROSS_FOLLOWED. A sum of 1 gives FOLLOWED only when isFollowed
	 * equals FanInfo.FOLLOWED, and UNRELATED otherwise. Any other sum keeps the UNRELATED default.
	 */
	private FriendState getFriendState(int isFollowed,int isFollowedMe){
		FriendState state = FriendState.UNRELATED;
		//关注状态 
		//1关注关系：0互不关注，1为关注，2为双方互相关注
		int followState = isFollowed+isFollowedMe;
		if(followState==2){
			state = FriendState.CROSS_FOLLOWED;
		}else if(followState==0){
			state = FriendState.UNRELATED;
		}else if(followState==1){
			if(isFollowed == FanInfo.FOLLOWED){
				state = FriendState.FOLLOWED;
			}else{
				state = FriendState.UNRELATED;
			}
		}
		return state;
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
		// Declared final so the click listener can capture this row. Every bind sets up a new
		// listener that refers to this position's fanInfo.
		final  FansLayout fansLayout;
		if(convertView == null){
			fansLayout = new FansLayout(mContext);
		}else{
			fansLayout = (FansLayout) convertView;
		}
		final FanInfo fanInfo = mData.get(position);
		fansLayout.setHeader(fanInfo.getHeadPic());
		fansLayout.setNickName(fanInfo.getNickname());
		fansLayout.setSign(fanInfo.getSignature());
		// Worked out from the stored flags on each bind, so a label changed by a tap stays correct
		// when the row is recycled and bound again.
		FriendState mFriendState = getFriendState(fanInfo.getIsFollowed(), fanInfo.getIsFollowedMe());
		fansLayout.setFollowText(mFriendState.getDesc());
		fansLayout.setFollowOnclickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is worked out again at click time instead of reusing mFriendState from
				// bind time, because earlier taps on this row may have changed isFollowed since
				// then.
				FriendState friendState = getFriendState(fanInfo.getIsFollowed(),
						fanInfo.getIsFollowedMe());
				switch (friendState) {
				case FOLLOWED:
					// The flag changes before the request is sent, so the button updates right
					// away. Whatever the response, the flag is not set back.
					fanInfo.setIsFollowed(FanInfo.NOT_FOLLOW);
					friendState = getFriendState(fanInfo.getIsFollowed(),fanInfo.getIsFollowedMe());
					fansLayout.setFollowText(friendState.getDesc());
					unFollowUser(fanInfo.getUserId());
					break;
				case CROSS_FOLLOWED:
					fanInfo.setIsFollowed(FanInfo.NOT_FOLLOW);
					friendState = getFriendState(fanInfo.getIsFollowed(),fanInfo.getIsFollowedMe());
					fansLayout.setFollowText(friendState.getDesc());
					unFollowUser(fanInfo.getUserId());
					break;
				case FOLLOWING:
					fanInfo.setIsFollowed(FanInfo.FOLLOWED);
					friendState = getFriendState(fanInfo.getIsFollowed(),fanInfo.getIsFollowedMe());
					fansLayout.setFollowText(friendState.getDesc());
					followUser(fanInfo.getUserId());
					break;
				case UNRELATED:
					fanInfo.setIsFollowed(FanInfo.FOLLOWED);
					friendState = getFriendState(fanInfo.getIsFollowed(),fanInfo.getIsFollowedMe());
					fansLayout.setFollowText(friendState.getDesc());
					followUser(fanInfo.getUserId());
					break;
				default:
					break;
				}
			}
		});
		return fansLayout;
	}
}
