/*
 * Login account kinds as string codes "0" to "4", so they compare with equals, not ==.
 */
package com.ixreria.constant;

public class AccountType {
    public static final String MOBILE = "0"; // 手机号登陆 (0)
    public static final String WEIBO = "1"; // 新浪微博 (1)
    public static final String QQ = "2"; // QQ (2)
    public static final String WECHAT = "3"; // 微信 (3)
    public static final String FACE_LOGIN = "4"; // 人脸登陆 (4)
}
