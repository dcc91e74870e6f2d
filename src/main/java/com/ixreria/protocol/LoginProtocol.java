/*
 * Holds the string keys used for login fields: password, mobile, open id, auth type and token.
 */
package com.ixreria.protocol;

public class LoginProtocol {

    public static final String LOGINPASSWORD = "loginPassword";
    public static final String MOBILE = "loginMobile";
    public static final String OPENID = "openId";
    public static final String AUTHTYPE = "authType";
    public static final String TOKEN = "token";

}
