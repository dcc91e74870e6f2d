/*
 * Checks login and registration input. isMobileNO and isPasswordLen are the plain tests, and
 * isLRInputValid runs the checks in a fixed order and toasts only the first problem it finds.
 */
package com.ixreria.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class AMVerification {

	/**
	 * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits. For example 13800000000
	 * matches but 12800000000 does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 11 位, 1 开头的手机号
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	/**
	 * 密码长度 6~20
	 */
	public static boolean isPasswordLen(String password) {
		// The password is not trimmed, so spaces count toward the 6 to 20 characters.
		return password != null && password.length() >= 6 && password.length() <= 20;
	}

	/**
	 * 登录/注册输入: 手机号和密码, 不对时提示并返回 false
	 */
	public static boolean isLRInputValid(Context context, String mobile, String password) {
		if (TextUtils.isEmpty(mobile)) {
			AMToast.show(context, "请输入手机号");
			return false;
		}
		if (!isMobileNO(mobile)) {
			AMToast.show(context, "手机号格式不正确");
			return false;
		}
		if (TextUtils.isEmpty(password)) {
			AMToast.show(context, "请输入密码");
			return false;
		}
		if (!isPasswordLen(password)) {
			AMToast.show(context, "密码长度在6~20之间");
			return false;
		}
		return true;
	}
}
