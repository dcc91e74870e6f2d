/*
 * Shows the user-center screen, switching between a logged-out panel (login and register) and a
 * logged-in panel of account actions depending on whether the application currently holds a
 * non-empty token. Once the host activity exists, it starts a background chat-server login, routes
 * every clickable view to onClick, caches the token and context, and draws the panels. Child
 * activities for login, register, info completion and authentication report back through
 * onActivityResult, which either opens info completion or logs into chat and redraws. Logout is
 * confirmed in a dialog, then a request is sent with mHandler; when that handler gets a message,
 * it clears stored user, chat and social sessions and redraws.
 */
package com.ixreria.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.account.AccountActivity;
import com.ixreria.account.AccountConstant;
import com.ixreria.account.ApplyAuthActivity;
import com.ixreria.activity.account.BindphoneActivity;
import com.ixreria.account.BlackListActivity;
import com.ixreria.activity.account.ImproveUserInfoActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.account.ModifyPasswordActivity;
import com.ixreria.account.PersonalActivity;
import com.ixreria.activity.account.RegisterActivity;
import com.ixreria.activity.account.UserDto;
import com.ixreria.activity.DoctorsListActivity;
import com.ixreria.activity.HomeActivity;
import com.ixreria.activity.HospitalListsActivity;
import com.ixreria.activity.UsersListActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AccountType;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.utils.AMLog;
import com.ixreria.network.AMHttpRequestExt;
import com.ixreria.network.AMUrl;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UserCenterFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * These views are bound by ButterKnife.inject in onCreateView and are valid only until
	 * ButterKnife.reset in onDestroyView.
	 */
	@InjectView(R.id.btn_register)
	LinearLayout mBtnRegister;
	@InjectView(R.id.btn_login)
	LinearLayout mBtnLogin;
	@InjectView(R.id.tv_logout_button)
	TextView mTvLogoutButton;
	@InjectView(R.id.layout_login)
	LinearLayout mLayoutLogin;
	@InjectView(R.id.layout_logout)
	LinearLayout mLayoutLogout;
	@InjectView(R.id.tv_modify_userinfo)
	TextView mTvModifyUserinfo;
	@InjectView(R.id.tv_bind_phone)
	TextView mTvBindPhone;
	@InjectView(R.id.tv_modify_password)
	TextView mTvModifyPassword;
	@InjectView(R.id.tv_apply_auth)
	TextView mTvApplyAuth;
	@InjectView(R.id.layout_usercenter_item)
	LinearLayout mLayoutUsercenterItem;
	@InjectView(R.id.tv_self_homepage)
	TextView mTvSelfHomepage;
	@InjectView(R.id.tv_other_homepage)
	TextView mTvOtherHomepage;
	@InjectView(R.id.tv_blacklist)
	TextView mTvBlackList;
	@InjectView(R.id.tv_hospits_search)
	TextView mTvHospitsSearch;
	@InjectView(R.id.tv_doctors_search)
	TextView mTvDoctorsSearch;
	@InjectView(R.id.tv_users_search)
	TextView mTvUsersSearch;

	private View mRootView;
	/**
	 * Copy of the application token, set in initData and refreshed by every setViewVisibility
	 * call; doLogout sends whichever value was read last.
	 */
	private String mToken;
	private Context mContext;
	/**
	 * The logout request, created only when doLogout has a non-empty token.
	 */
	private AMHttpRequestExt<AMBaseDto> mAMLogoutRequest;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_user_center, null);
		ButterKnife.inject(this, mRootView);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// loginIM returns at once when no chat credentials are stored. Listeners are wired before
		// setViewVisibility, and no click can arrive before this method returns.
		loginIM();
		initViewListener();
		initData();
		setViewVisibility();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		ButterKnife.reset(this);
	}

	@Override
	public void onClick(View v) {
		// Each case id is registered in initViewListener; an id not handled here does nothing.
		switch (v.getId()) {
		case R.id.tv_apply_auth: {
			gotoApplyAuth();
		}
			break;
		case R.id.tv_modify_userinfo: {
			startActivity(new Intent(getActivity(), AccountActivity.class));
		}
			break;
		case R.id.tv_bind_phone: {
			// A result for this request code reaches the default branch of onActivityResult.
			startActivityForResult(new Intent(getActivity(),
					BindphoneActivity.class), AccountConstant.RequestCode.REQUEST_CODE_BIND_PHONE);
		}
			break;
		case R.id.tv_modify_password: {
			startActivity(new Intent(getActivity(),
					ModifyPasswordActivity.class));
		}
			break;

		case R.id.tv_self_homepage: {
			gotoSelfHomePage();
		}
			break;
		case R.id.tv_other_homepage: {
			gotoOtherHomePage();
		}
			break;
		case R.id.tv_blacklist: {
			gotoBlackList();
		}
			break;

		case R.id.tv_hospits_search: {
			gotoHospitalSearch();
		}
			break;
		case R.id.tv_doctors_search: {
			goToDoctorsSearch();
		}
			break;
		case R.id.tv_users_search: {
			goToUsersSearch();
		}
			break;

		case R.id.btn_register: {
			startActivityForResult(new Intent(getActivity(),
					RegisterActivity.class), AccountConstant.RequestCode.REQUEST_CODE_REGISTER);
		}
			break;
		case R.id.btn_login: {
			// Passing null puts a null "user_name" extra on the login intent.
			gotoLoginActivity(null);
		}
			break;
		case R.id.tv_logout_button: {
			showLogoutDialog();
		}
			break;
		}
	}

	private void goToUsersSearch() {
		Intent intent = new Intent(getActivity(), UsersListActivity.class);
		startActivity(intent);

	}

	private void goToDoctorsSearch() {
		Intent intent = new Intent(getActivity(), DoctorsListActivity.class);
		startActivity(intent);

	}

	private void gotoHospitalSearch() {
		Intent intent = new Intent(getActivity(), HospitalListsActivity.class);
		startActivity(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled child activity leaves the panels unchanged.
		if (resultCode == Activity.RESULT_OK) {
			boolean needImproveUserInfo = false; // 是否需要完善用户信息
			// equals is called on getCode(), so UserSP must return a non-null code here. When the
			// code is "140", login and register lead to info completion instead of finishing
			// directly.
			if (UserSP.getInstance().getCode().equals("140")) {
				needImproveUserInfo = true;
			}
			switch (requestCode) {
			// Login and register are handled alike. They either open info completion, whose result
			// comes back as REQUEST_CODE_IMPROVE_USER_INFO, or log into chat and redraw.
			case AccountConstant.RequestCode.REQUEST_CODE_LOGIN: {
				if (needImproveUserInfo) {
					gotoImproveUserInfoActivity();
				} else {
					loginIM();
					setViewVisibility();
				}
			}
				break;
			case AccountConstant.RequestCode.REQUEST_CODE_REGISTER: {
				if (needImproveUserInfo) {
					gotoImproveUserInfoActivity();
				} else {
					loginIM();
					setViewVisibility();
				}
			}
				break;
			case AccountConstant.RequestCode.REQUEST_CODE_IMPROVE_USER_INFO: {
				loginIM();
				setViewVisibility();
			}
				break;
			// An authentication result refreshes only the auth row, not the login panels.
			case AccountConstant.RequestCode.REQUEST_CODE_AUTH: {
				setAuthVisibility();
			}
				break;
			default: {

			}
				break;
			}
		}
	}

	private void initData() {
		mToken = ClientApplication.app.getToken();
		// The host activity, used later as the dialog context and for the social-account logout.
		mContext = getActivity();
	}

	private void initViewListener() {
		mBtnLogin.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		mTvLogoutButton.setOnClickListener(this);
		mTvModifyUserinfo.setOnClickListener(this);
		mTvModifyPassword.setOnClickListener(this);
		mTvBindPhone.setOnClickListener(this);
		mTvApplyAuth.setOnClickListener(this);
		mTvSelfHomepage.setOnClickListener(this);
		mTvOtherHomepage.setOnClickListener(this);
		mTvBlackList.setOnClickListener(this);
		mTvHospitsSearch.setOnClickListener(this);
		mTvDoctorsSearch.setOnClickListener(this);
		mTvUsersSearch.setOnClickListener(this);
	}

	/**
	 * Re-reads the token on each call. A non-empty token shows the logged-out button and account
	 * items and updates the bind-phone row; an empty token shows login and register. The auth row
	 * is refreshed in both cases.
	 */
	private void setViewVisibility() {
		mToken = ClientApplication.app.getToken();
		if (!TextUtils.isEmpty(mToken)) {
			mLayoutLogin.setVisibility(View.GONE);
			mLayoutLogout.setVisibility(View.VISIBLE);
			mLayoutUsercenterItem.setVisibility(View.VISIBLE);
			setBindPhoneVisibility();
		} else {
			mLayoutLogin.setVisibility(View.VISIBLE);
			mLayoutLogout.setVisibility(View.GONE);
			mLayoutUsercenterItem.setVisibility(View.GONE);
		}
		setAuthVisibility();
	}

	/**
	 * loginType must be non-null, since equals is called on it. Accounts that logged in by mobile
	 * never see the row. Other accounts see either the bound number or the bind prompt when none
	 * is stored.
	 */
	public void setBindPhoneVisibility() {
		String loginType = UserSP.getInstance().getLoginType();
		String bindphone = UserSP.getInstance().getBindPhone();
		if (!loginType.equals(AccountType.MOBILE)) {
			mTvBindPhone.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(bindphone)) {
				mTvBindPhone.setText(bindphone);
			} else {
				mTvBindPhone.setText(R.string.bindphone_bind);
			}
		} else {
			mTvBindPhone.setVisibility(View.GONE);
		}
	}

	/**
	 * Only NONE and APPLING change the row. Any other status leaves the previous text, colour and
	 * clickability in place. Example: APPLING greys the label and makes it unclickable, so onClick
	 * never starts ApplyAuthActivity from it.
	 */
	public void setAuthVisibility() {
		int authStatus = UserSP.getInstance().getAuthStatus();
		switch (authStatus) {
		case AccountConstant.AuthStatus.NONE: {
			// 未验证
			mTvApplyAuth.setText(R.string.auth_none);
			mTvApplyAuth.setTextColor(getResources().getColor(
					R.color.text_black));
			mTvApplyAuth.setClickable(true);
		}
			break;
		case AccountConstant.AuthStatus.APPLING: {
			// 审核中
			mTvApplyAuth.setText(R.string.auth_appling);
			mTvApplyAuth
					.setTextColor(getResources().getColor(R.color.text_hint));
			mTvApplyAuth.setClickable(false);
		}
			break;
		default:
			break;
		}
	}

	private void gotoLoginActivity(String userName) {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		// The result returns to onActivityResult as REQUEST_CODE_LOGIN.
		intent.putExtra("user_name", userName);
		startActivityForResult(intent, AccountConstant.RequestCode.REQUEST_CODE_LOGIN);
	}

	private void gotoImproveUserInfoActivity() {
		Intent intent = new Intent(getActivity(), ImproveUserInfoActivity.class);
		startActivityForResult(intent, AccountConstant.RequestCode.REQUEST_CODE_IMPROVE_USER_INFO);
	}

	private void gotoBindphoneActivity() {
		startActivity(new Intent(getActivity(), BindphoneActivity.class));
	}

	private void gotoApplyAuth() {
		Intent intent = new Intent(getActivity(), ApplyAuthActivity.class);
		startActivityForResult(intent, AccountConstant.RequestCode.REQUEST_CODE_AUTH);
	}

	private void gotoSelfHomePage() {
		Intent i = new Intent(getActivity(), PersonalActivity.class);
		// Viewer and target are both the stored user id, so PersonalActivity shows the user's own
		// page.
		int user_id = UserSP.getInstance().getID();
		i.putExtra("userId", user_id);
		i.putExtra("targetId", user_id);
		startActivity(i);
	}

	private void gotoOtherHomePage() {
		Intent i = new Intent(getActivity(), PersonalActivity.class);
		int user_id = UserSP.getInstance().getID();
		i.putExtra("userId", user_id);
		// The viewer is the current user; the target is a fixed id rather than one chosen by the
		// user.
		i.putExtra("targetId", 60);
		startActivity(i);
	}

	private void gotoBlackList() {
		Intent i = new Intent(getActivity(), BlackListActivity.class);
		startActivity(i);
	}

	/**
	 * With an empty token nothing is sent, and since only mHandler clears local state, the user
	 * stays logged in locally. The token is appended as a query parameter, and only the part
	 * before "?" is logged, so the token itself is not written.
	 */
	private void doLogout() {
		if (!TextUtils.isEmpty(mToken)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", mToken);
			String url = AMUrl.appendParams(getActivity(),
					"https://api.service.example/app/rest/sys/auth/user/logout",
					params);
			AMLog.sysLog(url.split("\\?")[0]);
			mAMLogoutRequest = new AMHttpRequestExt<AMBaseDto>(getActivity(), url,
					AMBaseDto.class, mHandler);
			mAMLogoutRequest.add();
		}
	}

	/**
	 * Receives messages from the logout request. msg is not inspected, so any message clears local
	 * state whatever the server replied. The token is emptied before setViewVisibility, which
	 * makes it show the logged-out panel.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UserDto user = new UserDto();
			UserSP.getInstance().setUserInfo(user);
			EMChatManager.getInstance().logout();
			// The cast requires the host activity to be a HomeActivity.
			if (getActivity() != null) {
				((HomeActivity) getActivity()).updateUnreadLabel();
			}
			logout3Party(); // 退出第三方帐号
			ClientApplication.app.setToken("");
			UserSP.getInstance().logedOut();
			UserSP.getInstance().logedOutIM(); // 退出IM帐号
			// The view may already be destroyed when the reply arrives, and the ButterKnife-bound
			// views would then be unusable.
			if (getView() != null) {
				setViewVisibility();
			}
		}
	};

	/**
	 * Maps the stored login type to a social platform and removes that platform's authorization
	 * through the service held by LoginActivity. Other login types, or a null service, remove
	 * nothing. The listener ignores both callbacks, so the outcome is not checked.
	 */
	private void logout3Party() {
		String loginType = UserSP.getInstance().getLoginType();
		UMSocialService umss = null;
		SHARE_MEDIA sm = null;
		umss = LoginActivity.getUMSS();
		SocializeListeners.SocializeClientListener listener = new SocializeListeners.SocializeClientListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int i, SocializeEntity socializeEntity) {
			}
		};
		AMLog.sysLog("logout 3party --- " + loginType);
		if (umss != null) {
			if (loginType.equals(AccountType.QQ)) {
				sm = SHARE_MEDIA.QQ;
			} else if (loginType.equals(AccountType.WEIBO)) {
				sm = SHARE_MEDIA.SINA;
			} else if (loginType.equals(AccountType.WECHAT)) {
				sm = SHARE_MEDIA.WEIXIN;
			}

			if (sm != null) {
				umss.deleteOauth(mContext, sm, listener);
			}
		}
	}

	/**
	 * Runs only when both chat credentials are stored. The handler is created on the calling
	 * thread, here the main thread from lifecycle or result callbacks, so the unread label is
	 * updated there. Login errors and progress are ignored.
	 */
	private void loginIM() {
		final String imUsername = UserSP.getInstance().getImUsername();
		final String imPassword = UserSP.getInstance().getImPassword();
		if (!TextUtils.isEmpty(imUsername) && !TextUtils.isEmpty(imPassword)) {
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (getActivity() != null) {
						((HomeActivity) getActivity()).updateUnreadLabel();
					}
				}
			};
			// The SDK login call runs on a new thread so the caller does not wait for it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 调用sdk登陆方法登陆聊天服务器
					EMChatManager.getInstance().login(imUsername, imPassword,
							new EMCallBack() {
								@Override
								public void onSuccess() {
									handler.sendEmptyMessage(0);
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
	}

	private void showLogoutDialog() {
		// mContext is set by initData, which runs in onActivityCreated before any click can reach
		// here.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.logout);
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The panels change only later, when mHandler receives a message from the
						// logout request.
						doLogout();
					}
				});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
