/*
 * Gives the request parameter names for login, registration, device registration, password change
 * and third-party sign-in, so callers share one spelling.
 */
package com.ixreria.activity.account;

public class AccountProtocol {
	public static final String LOGIN_MOBILE = "loginMobile";
	public static final String LOGIN_PASSWORD = "loginPassword";
	public static final String VCODE = "vcode";
    /**
     * Same "token" key as AccountConstant.Params.TOKEN.
     */
    public static final String TOKEN = "token";
	public static final String REGISTS_FROM = "registsFrom";
	public static final String DEVICE_TOKEN = "deviceToken";
	public static final String DEVICE_TYPE = "deviceType";
	public static final String OLD_PASSWORD = "oldPwd";
	public static final String NEW_PASSWORD = "newPwd";
	public static final String THIRD_TYPE = "thirdType";
	public static final String THIRD_ID = "thirdId";
}
