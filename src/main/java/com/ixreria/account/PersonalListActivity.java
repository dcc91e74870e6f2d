/*
 * Shows a paged list of followers or followings for a target user and lets the viewer follow,
 * unfollow or start a chat from each row. The intent picks the list kind and the target, and
 * getListData fetches page currentPage. The response feeds refreshData, which takes page numbers
 * from the server and either replaces the adapter rows on pull to refresh or appends them on load
 * more. The field action records which gesture started the fetch and must be set before
 * getListData is called. Row buttons store the chosen user in shared fields that doFollow and the
 * follow response both read.
 */
package com.ixreria.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.FollowItemDto;
import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.huanxin.activity.ChatActivity;
import com.ixreria.utils.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PersonalListActivity extends BaseActivity implements ptrListView.IXListViewListener{
	@InjectView(R.id.lv_people)
	ptrListView mLvPeople;
	private Context mContext;
	
	/**
	 * Holds 1 for pull to refresh and 2 for load more. It is 0 before either gesture, as on the
	 * first fetch, and then refreshData neither clears nor stops the list.
	 */
	private int action;
	private int currentPage;
	/**
	 * Stays 0 until a page response arrives, so a load more before then ends at once.
	 */
	private int totalPage;
	
	private int mUserId;
	private int mTargetId;
	private int mPersonalType;
	/**
	 * Makes only the first fetch show the loading dialog; later fetches rely on the list's own
	 * indicators.
	 */
	private boolean isFirstLoad;
	
	private PageInfoDto mPage;
	private FollowItemDto[] mFollow;
	private PersonalListAdapter mAdapter;
	private AMHttpRequest mRequest;
	private AMLoadingDialog mLoadingDailog;

	/**
	 * Follow state and user id of the last clicked row. followListener sets them, and both
	 * doFollow and changeAttationStatus read them later when the response comes in, so a second
	 * click before then changes which row is toggled.
	 */
	private int isFollowed;
	private int mOperateId;
	private ImageView mClickedView;
	private AMHttpRequest mFollowRequest;

	private String mIMUsername;
	private String mIMPassword;

	/**
	 * Follow buttons carry a PersonalListAdapter.UserTag; a view without a tag is ignored.
	 */
	private View.OnClickListener followListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mClickedView = (ImageView)view;
			PersonalListAdapter.UserTag ut = (PersonalListAdapter.UserTag) view.getTag();
			if(ut != null){
				mOperateId = ut.userId;
				isFollowed = ut.isFollowed;
				doFollow();
			}
		}
	};
	/**
	 * Chat buttons carry the row's FollowItemDto, and the peer's IM name is lower-cased before it
	 * is passed on.
	 */
	private View.OnClickListener chatListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			mClickedView = (ImageView)v;

			FollowItemDto ut = (FollowItemDto) v.getTag();
			if(ut != null){

				String imUsername = ut.getImUsername().toLowerCase();
				String nickName = ut.getNickname();
				String headpic = ut.getHeadPicS();
				int userid = ut.getUserId();

				chatIM(imUsername, userid, nickName, headpic);
			}

		}
	};

	private Response.Listener<AMBasePlusDto> followedSuccess = new Response.Listener<AMBasePlusDto>(){

		@Override
		public void onResponse(AMBasePlusDto amBasePlusDto) {
			if(amBasePlusDto != null) {
				if(amBasePlusDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
					changeAttationStatus();
				} else {
					AMToast.show(PersonalListActivity.this, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		}
	};


	private Response.Listener<AMBasePlusDto<FollowersDto>> successListener = new Response.Listener<AMBasePlusDto<FollowersDto>>(){
		@Override
		public void onResponse(AMBasePlusDto<FollowersDto> followersDtoAMBasePlusDto) {
			if(followersDtoAMBasePlusDto != null) {
				if(followersDtoAMBasePlusDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					FollowersDto followersDto = followersDtoAMBasePlusDto.getData();
					if(followersDto != null) {
						mPage = followersDto.getPageinfo();
						mFollow = followersDto.getFollowers();
						refreshData();
					} else {
						stopLoad();
					}
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener(){

		@Override
		public void onErrorResponse(VolleyError volleyError) {

		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.activity_personal_list;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
		mLvPeople.setPullLoadEnable(true);
		mAdapter = new PersonalListAdapter(this, followListener, chatListener);
		mLvPeople.setAdapter(mAdapter);
		mLvPeople.setXListViewListener(this);
	}

	@Override
	public void initData() {
		mContext = this;
		currentPage = 1;
		isFirstLoad = true;
		mUserId = UserSP.getInstance().getID();
		mLoadingDailog = new AMLoadingDialog(mContext);
		Intent intent = getIntent();
		// Both extras default to 0 when absent, and a kind other than FOLLOWER or FOLLOWING makes
		// getListData toast an error and send nothing.
		mPersonalType = intent.getIntExtra("personal_type", 0);
		mTargetId = intent.getIntExtra("targetId", 0);
		mUserId = intent.getIntExtra("userId", 0);
		getListData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Builds the list request for the current kind and page. It is synchronized on the activity,
	 * so a refresh and a load more cannot build requests at the same time.
	 */
	private synchronized void getListData(){
		try{
			String url = null;
			String token = ClientApplication.app.getToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("targetId", Integer.toString(mTargetId));
			params.put("currentPage", Integer.toString(currentPage));
			
			if(mPersonalType == AccountConstant.PersonalCode.FOLLOWER){
				url = AMUrl.appendParams(mContext, "http://api.service.example/ixreria/rest/sns/relation/list/viewFollowersPage", params);
				
			}else if(mPersonalType == AccountConstant.PersonalCode.FOLLOWING){
				url = AMUrl.appendParams(mContext, "http://api.service.example/ixreria/rest/sns/relation/list/viewFollowingsPage", params);
			}else{
				AMToast.show(mContext, R.string.personal_error, Toast.LENGTH_SHORT);
				return ;
			}
			mRequest = new AMHttpRequest<AMBasePlusDto<FollowersDto>>(this, url,
					new TypeToken<AMBasePlusDto<FollowersDto>>(){}.getType(), new ErrorCodeProcessor<AMBasePlusDto<FollowersDto>>
					(this, new AMNetworkProcessor<AMBasePlusDto<FollowersDto>>(){
						@Override
						public void onPreProecss() {
							super.onPreProecss();
							if(isFirstLoad){
								mLoadingDailog.show();
								isFirstLoad = false;
							}
						}

						// Always hides the dialog and stops both list indicators first. Only a
						// SUCCESS response with data returns early after refreshData. A null
						// response toasts the network error, and every other case falls through to
						// the page rollback below.
						@Override
						public void onPostProcess(AMBasePlusDto<FollowersDto> followersDtoAMBasePlusDto) {
							super.onPostProcess(followersDtoAMBasePlusDto);
							mLoadingDailog.hide();
							stopLoad();
							if(followersDtoAMBasePlusDto != null){
								if(followersDtoAMBasePlusDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
									FollowersDto followersDto = followersDtoAMBasePlusDto.getData();
									if(followersDto != null){
										mPage = followersDto.getPageinfo();
										mFollow = followersDto.getFollowers();
										refreshData();
										return;
									}
								}
							}else{
								AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
							}
							// A load-more that brought no page gives its page number back.
							if (action == 2) {
								currentPage--;
							}
						}
					}), getTag());
			addRequest(mRequest);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void stopLoad(){
		mLvPeople.stopRefresh();
		mLvPeople.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		action = 1;
		currentPage = 1;
		getListData();
	}

	@Override
	public void onLoadMore() {
		action = 2;
		// For example, after page 2 of 3, currentPage becomes 3 and that page is fetched; at 3 of
		// 3 the list stops and the end toast shows.
		if (currentPage < totalPage) {
			currentPage++;
			getListData();
		} else {
			mLvPeople.stopLoadMore();
			AMToast.show(mContext, R.string.pulltorefresh_end,Toast.LENGTH_SHORT);
		}
	}

	private void refreshData() {
		if (mPage != null) {
			// The server's page numbers replace the local ones, so an increment made in onLoadMore
			// is corrected here.
			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();
		}
		// Pull to refresh clears the rows before adding page 1, while load more appends.
		if (action == 1) {
			mLvPeople.stopRefresh();
			mAdapter.clearData();
		} else if (action == 2) {
			mLvPeople.stopLoadMore();
		}
		mAdapter.addData(Arrays.asList(mFollow));
		mAdapter.notifyDataSetChanged();
	}

	private synchronized void doFollow(){
		try{
			String url;
			String token = ClientApplication.app.getToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("targetId", Integer.toString(mOperateId));
			// A row already followed sends the unfollow call; any other state sends follow.
			if(isFollowed == AccountConstant.FollowCode.FOLLOWED){
				url = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/sns/relation/follow/deFollowUser", params);
			}else{
				url = AMUrl.appendParams(this, "http://api.service.example/ixreria/rest/sns/relation/follow/followUser", params);
			}
			mFollowRequest = new AMHttpRequest<AMBasePlusDto>(this,
					url,
					new TypeToken<AMBasePlusDto>(){}.getType(),
					new AMNetworkProcessor<AMBasePlusDto>(){
						@Override
						public void onPostProcess(AMBasePlusDto amBasePlusDto) {
							super.onPostProcess(amBasePlusDto);
							if(amBasePlusDto != null) {
								if(amBasePlusDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
									changeAttationStatus();
								} else {
									AMToast.show(PersonalListActivity.this, amBasePlusDto.getMsg(), Toast.LENGTH_SHORT);
								}
							}
						}
					}, getTag());
			addRequest(mFollowRequest);
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Change attention status
	 */
	private void changeAttationStatus(){
		// Flips the stored state instead of reading it from the response, so the adapter is told
		// the opposite of what the clicked row had.
		if(isFollowed == AccountConstant.FollowCode.FOLLOWED){
			isFollowed = AccountConstant.FollowCode.UNFOLLOW;
		}else{
			isFollowed = AccountConstant.FollowCode.FOLLOWED;
		}
		mAdapter.changeAttention(mOperateId, isFollowed);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Logs in to the IM service on a new thread with the viewer's stored IM credentials. Only a
	 * successful login opens ChatActivity with both users' ids, nicknames and head pictures.
	 */
	private void chatIM(final String imUsername,final int toUserId,final String toNickName,final String toHeadPic){
		final int fromUserId = UserSP.getInstance().getID();
		final String fromNickname = UserSP.getInstance().getNickName();
		final String fromHeadPic = UserSP.getInstance().getHeadPicS();

		mIMUsername = UserSP.getInstance().getImUsername().toLowerCase();
		mIMPassword = UserSP.getInstance().getImPassword();

		AMLog.sysLog("chatIM --- fromHeadPic = " + fromHeadPic + ", toHeadPic = " + toHeadPic);
		new Thread(new Runnable(){

			@Override
			public void run() {
				EMChatManager.getInstance().login(mIMUsername, mIMPassword, new EMCallBack() {

					@Override
					public void onSuccess() {
						Intent intent = new Intent(PersonalListActivity.this, ChatActivity.class);

						// The extra named userId carries the peer's IM name, not the numeric id,
						// which goes in to_userid.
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
}
