/*
 * Holds the request-parameter key strings used when building account requests, such as the
 * phone-binding and SMS verification-code calls in BindphoneActivity.
 */
package com.ixreria.account;

public class AccountProtocol {

    /**
     * 登陆
     */

    public static final String REGISTS_FROM = "registsFrom";

    /**
     * 绑定手机号码
     */
    public static final String LOGIN_MOBILE = "loginMobile";

    public static final String LOGIN_PASSWORD = "loginPassword";

    public static final String VCODE = "vcode";

    /**
     * 修改密码
     */

    public static final String OLD_PASSWORD = "oldPwd";

    public static final String NEW_PASSWORD = "newPwd";

    /**
     * Same key text as AccountConstant.Params.TOKEN, so either constant produces the same
     * parameter.
     */
    public static final String TOKEN = "token";

    public static final String DEVICE_TOKEN = "deviceToken";

    public static final String DEVICE_TYPE = "deviceType";

    public static final String THIRD_TYPE = "thirdType";

    public static final String THIRD_ID = "thirdId";

}
