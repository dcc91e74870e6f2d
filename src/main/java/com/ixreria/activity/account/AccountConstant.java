/*
 * Holds the integer codes and parameter names used by the account screens, grouped in nested
 * classes.
 */
package com.ixreria.activity.account;

public class AccountConstant {

	/**
	 * Which list a personal screen shows: followers, following or blacklist.
	 */
	public class PersonalCode {
		// 关注的人，击关注列表的人，黑名单
		public static final int FOLLOWER = 0;
		public static final int FOLLOWING = 1;
		public static final int BLACKLIST = 2;
	}

	public class FollowCode {
		// 关注按钮的状态
		public static final int UNFOLLOW = 0;
		public static final int FOLLOWED = 1;
	}
	
	public class BlackListCode {
		// 白名单黑名单状态
		public static final int WHITE = 0;
		public static final int BLACK = 1;
	}
	
	/**
	 * Request parameter names. They are compile-time constants, so they can be read as
	 * AccountConstant.Params.USER_ID without any instance.
	 */
	public class Params {
		public static final String USER_ID = "userId";
		public static final String CURRENT_PAGE = "currentPage";
		public static final String TARGET_ID = "targetId";
		public static final String PERSONAL_TYPE = "personal_type";

		public static final String REAL_NAME = "realName";
		public static final String CITY_CODE = "cityCode";
		public static final String IDENTITY = "idNo";
		public static final String TOKEN = "token";

	}

	/**
	 * Distinct request codes 1 to 5 for the login, registration, profile, phone-binding and auth
	 * flows.
	 */
	public class RequestCode {
		// 注册业务码
		public static final int REQUEST_CODE_LOGIN = 0x01;
		public static final int REQUEST_CODE_REGISTER = 0x02;
		public static final int REQUEST_CODE_IMPROVE_USER_INFO = 0x03;
		public static final int REQUEST_CODE_BIND_PHONE = 0x04;
		public static final int REQUEST_CODE_AUTH = 0x05;
	}

	/**
	 * Verification states, from none (0) to applying (3).
	 */
	public class AuthStatus {
		public static final int NONE = 0;
		public static final int FAIL = 1;
		public static final int SUCCESS = 2;
		public static final int APPLING = 3;
	}
}
