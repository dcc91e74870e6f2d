/*
 * Keeps the signed-in user's data and app flags in the private "userinfo" preferences file, with
 * one getter and setter pair per key on top of AMShared's read and write methods. A single lazily
 * created instance is shared, built from ClientApplication's application context. Some keys are
 * written by more than one method, such as LOGIN_MOBILE through both setBindPhone and setUserInfo.
 */
package com.ixreria.client;

import android.content.Context;

import com.ixreria.activity.account.UserDto;
import com.ixreria.utils.AMShared;

public class UserSP extends AMShared {

	private static final String BACK_GROUND = "background008";
	public static final String CODE = "code";
	public static final String TOKEN = "token";
	public static final String ID = "id";
	private static final String MAYFLE_URL = "mayfle_url";
	private static final String XIAODOU_URL = "xiao_dou_url";
	public static final String HEAD_PIC = "head_pic";
	public static final String HEAD_PIC_S = "head_pic_s";
	public static final String NICK_NAME = "nickname";
	public static final String LOGIN_MOBILE = "login_mobile";
	public static final String LONGITUDE = "longitude";
	public static final String LATITUDE = "latitude";
	public static final String BIRTHDAY = "birthday";
	public static final String JOB_TYPE = "job_type";
	public static final String SIGNATURE = "signature";
	public static final String AUTH_TYPE = "auth_type";
	public static final String CITY_NAME = "city";
	public static final String IS_LOGED_IN_IM = "is_loged_in_IM";
	public static final String UID = "uid";
	public static final String SCORE = "score";
	public static final String UMENG_DEVICE_TOKEN = "umeng_deviceToken";
	public static final String IM_USERNAME = "im_username";
	public static final String IM_PASSWORD = "im_password";
	public static final String ROLE_TYPE = "role_type";
	public static final String STATUS = "status";
	public static final String THIRD_TYPE = "third_type";
	public static final String THIRD_ID = "third_id";
	public static final String LOGIN_TYPE = "login_type";
	public static final String AUTH_STATUS = "auth_status";
	public static final String WECHAT_OPENID = "openid";

	public static final String DEVICE_TOKEN = "deviceToken";
	private static final String SP_USERINFO_FILENAME = "userinfo";
	private static final String REGISTER_SUCCESS = "register_success";

	private static final String IS_ACTIVE = "is_active";
	private static final String IS_THIRD_LOGIN = "is_third_login";

	private static final String EDIT_USER_INFO = "EDIT_USER_INFO";
	private static final String PAY_ORDERID = "payOrderId";

	/**
	 * Created on first use by getInstance and reused afterwards.
	 */
	private static UserSP mUserSP;

	public UserSP(Context con, String name, int mode) {
		super(con, name, mode);
	}

	/**
	 * Requires ClientApplication.app, which is assigned in ClientApplication.onCreate; called
	 * before that, it throws a NullPointerException.
	 */
	public static UserSP getInstance() {
		if (mUserSP == null) {
			mUserSP = new UserSP(ClientApplication.app.getApplicationContext(), SP_USERINFO_FILENAME, Context.MODE_PRIVATE);
		}
		return mUserSP;
	}

	/**
	 * 应用已经激活
	 */
	public void activeApp() {
		// Only ever sets the flag to true; no method in this class sets it back to false.
		write(IS_ACTIVE, true);
	}

	/**
	 * 用户已经注册成功
	 */
	public void registerSuccess() {
		// As with activeApp, nothing here clears this flag once set.
		write(REGISTER_SUCCESS, true);
	}

	/**
	 * 判断用户是否已经注册成功
	 * 
	 * @return true:注册成功; false:未注册或者注册失败
	 */
	public boolean isRegisterSuccess() {
		return readBoolean(REGISTER_SUCCESS);
	}

	/**
	 * 应用已经被激活
	 * 
	 * @return true:激活成功; false:未激活或者激活失败
	 */
	public boolean isActived() {
		return readBoolean(IS_ACTIVE);
	}

	/**
	 * 已经登录IM
	 */
	public void logedInIM() {
		// logedInIM and logedOutIM write the same key, so getLogedInIM reports whichever of them
		// ran last.
		write(IS_LOGED_IN_IM, true);
	}

	/**
	 * IM退出
	 */
	public void logedOutIM() {
		write(IS_LOGED_IN_IM, false);
	}

	/**
	 * 判断用户是否已经登录IM
	 * 
	 * @return true:成功登录IM; false:未登录IM或者登录IM失败
	 */
	public boolean getLogedInIM() {
		return readBoolean(IS_LOGED_IN_IM);
	}

	/**
	 * 获取当前用户的验证标识
	 * 
	 * @return 当前用户的验证标识
	 */
	public String getToken() {
		return readString(TOKEN);
	}

	/**
	 * 更新全局token
	 * 
	 * @param token
	 */
	public void setToken(String token) {
		// Writes the preference only; ClientApplication.setToken calls this after updating its own
		// cached copy.
		write(TOKEN, token);
	}

	/**
	 * 获取默认背景
	 * 
	 * @return 默认背景
	 */
	public int getBackgroundRes() {
		return readInt(BACK_GROUND);
	}

	/**
	 * 设置背景
	 * 
	 * @param backgroundRes
	 */
	public void setBackgroundRes(int backgroundRes) {
		write(BACK_GROUND, backgroundRes);
	}

	public String getDeviceToken() {
		return readString(DEVICE_TOKEN);
	}

	/**
	 * 设置设备Token
	 */
	public void setDeviceToken(String deviceToken) {
		// ClientApplication stores the device serial here at start-up, or "unknown" when the
		// property is unset.
		write(DEVICE_TOKEN, deviceToken);
	}

	/**
	 * 获取用户当前开通美发乐地址
	 * 
	 * @return 美发乐地址
	 */
	public String getMayfleUrl() {
		return readString(MAYFLE_URL);
	}

	/**
	 * Read from the key written by setXiaodouUrl; this URL and the one under MAYFLE_URL are
	 * separate keys, and logedOut leaves both.
	 */
	public String getXiaodouUrl() {
		return readString(XIAODOU_URL);
	}

	/**
	 * 获取用户当前的id
	 * 
	 * @return 当前用户的id
	 */
	public int getID() {
		// ClientApplication puts this value in the from_userid extra when building a chat
		// notification intent.
		return readInt(ID);
	}

	/**
	 * 获取当前用户的等级分
	 * 
	 * @return 当前用户的等级
	 */
	public int getScore() {
		return readInt(SCORE);
	}

	/**
	 * 设置用户当前的等级分
	 * 
	 * @param score
	 */
	public void setScore(int score) {
		write(SCORE, score);
	}

	/**
	 * 获取当前用户的头像
	 * 
	 * @return 当前用户的头像地址
	 */
	public String getHeadPic() {
		return readString(HEAD_PIC);

	}

	/**
	 * 获取当前用户的缩略头像
	 * 
	 * @return 当前用户的缩略头像地址
	 */
	public String getHeadPicS() {
		return readString(HEAD_PIC_S);

	}

	/**
	 * 获取当前用户的昵称
	 * 
	 * @return 当前用户的昵称
	 */
	public String getNickName() {
		return readString(NICK_NAME);
	}

	/**
	 * 获取当前用户的登陆方式
	 * 
	 * @return
	 */
	public String getLoginType() {
		return readString(LOGIN_TYPE);
	}

	/**
	 * IM_USERNAME is written only through setUserInfo.
	 */
	public String getImUsername() {
		return readString(IM_USERNAME);
	}

	/**
	 * 获取当前用户IM登陆用密码
	 * 
	 * @return
	 */
	public String getImPassword() {
		return readString(IM_PASSWORD);
	}

	/**
	 * @param id
	 *            设置用户id
	 */
	public void setID(int id) {
		write(ID, id);
	}

	/**
	 * @param picUrl
	 *            设置用户头像
	 */
	public void setHeadPic(String picUrl) {
		write(HEAD_PIC, picUrl);
	}

	/**
	 * 设置用户名称
	 * 
	 * @param nickName
	 *            设置用户昵称
	 */
	public void setNickName(String nickName) {
		write(NICK_NAME, nickName);
	}

	/**
	 * 设置用户注册手机号码
	 * 
	 * @param bindPhone
	 *            注册手机号
	 */
	public void setBindPhone(String bindPhone) {
		// Shares the LOGIN_MOBILE key with setUserInfo, so whichever runs later overwrites the
		// other's value.
		write(LOGIN_MOBILE, bindPhone);
	}

	/**
	 * 设置用户注册用的登陆方式
	 * 
	 * @param loginType
	 *            登陆方式
	 */
	public void setLoginType(String loginType) {
		write(LOGIN_TYPE, loginType);
	}

	/**
	 * 获取用户注册手机号码
	 * 
	 * @return 用户注册手机号码
	 */
	public String getBindPhone() {
		return readString(LOGIN_MOBILE);
	}

	/**
	 * 设置用户当前城市
	 * 
	 * @param cityName
	 */
	public void setCityName(String cityName) {
		write(CITY_NAME, cityName);
	}

	/**
	 * 设置用户当前纬度
	 * 
	 * @param latitude
	 */
	public void setLatitude(double latitude) {
		// Stored as text built by string concatenation, e.g. 31.23 becomes "31.23", so getLatitude
		// returns a string the caller must parse.
		write(LATITUDE, "" + latitude);
	}

	/**
	 * 设置用户当前经度
	 * 
	 * @param longitude
	 */
	public void setLongitude(double longitude) {
		// Same text form as setLatitude; getLongitude returns it unparsed.
		write(LONGITUDE, "" + longitude);
	}

	/**
	 * 获取用户当前位置经度
	 * 
	 * @return 获取用户当前位置经度
	 */
	public String getLongitude() {
		return readString(LONGITUDE);
	}

	/**
	 * 获取用户当前位置纬度
	 * 
	 * @return 获取用户当前位置纬度
	 */
	public String getLatitude() {
		return readString(LATITUDE);
	}

	/**
	 * 获取用户当前城市
	 * 
	 * @return 获取用户当前城市
	 */
	public String getCityName() {
		return readString(CITY_NAME);
	}

	/**
	 * 设置用户美发乐地址
	 * 
	 * @param mayfleUrl
	 */
	public void setMayfleUrl(String mayfleUrl) {
		write(MAYFLE_URL, mayfleUrl);
	}

	/**
	 * 设置用户小豆地址
	 * 
	 * @param xiaodouUrl
	 */
	public void setXiaodouUrl(String xiaodouUrl) {
		write(XIAODOU_URL, xiaodouUrl);
	}

	/**
	 * 根据用户的信息写入SharedPreferences
	 * 
	 * @param dto
	 *            用户信息对象
	 */
	public void setUserInfo(UserDto dto) {

		// Each value goes to the write overload that matches the DTO getter's type; ROLE_TYPE and
		// AUTH_STATUS are later read back with readInt.
		write(LOGIN_MOBILE, dto.getLoginMobile());
		write(NICK_NAME, dto.getNickname());
		write(ROLE_TYPE, dto.getRoleType());
		write(IM_USERNAME, dto.getImUsername());
		write(IM_PASSWORD, dto.getImPassword());

		write(HEAD_PIC, dto.getHeadPic());
		write(HEAD_PIC_S, dto.getHeadPicS());
		write(BIRTHDAY, dto.getBirthday());
		write(JOB_TYPE, dto.getJobType());
		write(SIGNATURE, dto.getSignature());
		write(AUTH_STATUS, dto.getAuthStatus());

		write(ID, dto.getId());

	}

	/**
	 * 从SharedPreferences读取用户的信息
	 * 
	 * @deprecated
	 * @return 用户信息对象
	 */
	@Deprecated
	public UserDto getUserInfo() {
		// Restores only login mobile, nickname, role type and auth status; the other fields
		// written by setUserInfo are not set on the returned object.
		UserDto dto = new UserDto();
		dto.setLoginMobile(readString(LOGIN_MOBILE));
		dto.setNickname(readString(NICK_NAME));
		dto.setRoleType(readInt(ROLE_TYPE));
		dto.setAuthStatus(readInt(AUTH_STATUS));
		return dto;
	}

	/**
	 * 得到用户的实名认证状态
	 * 
	 * @return
	 */
	public int getAuthStatus() {
		return readInt(AUTH_STATUS);
	}

	/**
	 * 设置用户的实名认证状态
	 * 
	 * @param authStatus
	 */
	public void setAuthStatus(int authStatus) {
		write(AUTH_STATUS, authStatus);
	}

	/**
	 * Boolean flag under a private key, so only this pair of methods writes and reads it.
	 */
	public void setEditUserInfo(boolean bool) {
		write(EDIT_USER_INFO, bool);
	}

	public boolean getEditUserInfo() {
		return readBoolean(EDIT_USER_INFO);
	}

	/**
	 * 获取支付订单id
	 * 
	 * @return
	 */
	public int getPayOrderId() {
		return readInt(PAY_ORDERID);
	}

	/**
	 * 设置支付订单id
	 * 
	 * @param payOrderId
	 */
	public void setPayOrderId(int payOrderId) {
		// Stored as an int under payOrderId; logedOut leaves it in place.
		write(PAY_ORDERID, payOrderId);
	}

	/**
	 * 设置用户的注册验证码
	 * 
	 * @param code
	 */
	public void setCode(String code) {
		// Kept in the plain preferences file under the public CODE key and cleared to "" by
		// logedOut.
		write(CODE, code);
	}

	/**
	 * 获取用户的注册验证码
	 * 
	 * @return 获取用户的注册验证码
	 */
	public String getCode() {
		return readString(CODE);
	}

	/**
	 * Separate from DEVICE_TOKEN, which holds the serial stored by ClientApplication.
	 */
	public String getUmengDeviceToken() {
		return readString(UMENG_DEVICE_TOKEN);
	}

	public void setUmengDeviceToken(String deviceToken) {
		write(UMENG_DEVICE_TOKEN, deviceToken);
	}

	public void logedOut() {
		// Clears only the token, verification code and bound phone by writing empty strings; ID,
		// nickname, IM credentials and all other keys keep their values.
		setToken("");
		setCode("");
		setBindPhone("");
	}

	/**
	 * 是否第三方登录
	 * 
	 * @return
	 */
	public boolean isThirdLogin() {
		// The only read in this class that passes an explicit fallback, false.
		return readBoolean(IS_THIRD_LOGIN, false);
	}

	/**
	 * 设置是否第三方登录
	 * 
	 * @param isLogin
	 */
	public void setThirdLogin(boolean isLogin) {
		write(IS_THIRD_LOGIN, isLogin);
	}

}
