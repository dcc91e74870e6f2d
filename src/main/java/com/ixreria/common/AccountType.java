/*
 * String codes for the ways a user can log in, compared with equals.
 */
package com.ixreria.common;

public class AccountType {
    public static final String MOBILE = "0";
    public static final String WEIBO  = "1";
    public static final String QQ     = "2";
    public static final String WECHAT = "3";
}
