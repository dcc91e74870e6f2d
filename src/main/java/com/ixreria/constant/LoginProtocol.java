/*
 * Login request parameter names; the MOBILE constant maps to the key "loginMobile", not "mobile".
 */
package com.ixreria.constant;

public class LoginProtocol {
    public static final String AUTHTYPE = "authType";

    public static final String TOKEN = "token";
    public static final String OPENID = "openId";
    public static final String LOGINPASSWORD = "loginPassword";
    public static final String MOBILE = "loginMobile";
}
