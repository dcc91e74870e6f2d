package com.ixreria.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 输入校验: 手机号、密码长度
 */
public class AMVerification {

	private static final Pattern MOBILE = Pattern.compile("^1[34578][0-9]{9}$");

	/** 11位手机号 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 密码长度 6-16 位 */
	public static boolean isPasswordLen(String password) {
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	/** 手机号与密码都合格时返回true, 否则提示并返回false */
	public static boolean isLRInputValid(Context context, String mobile, String password) {
		if (TextUtils.isEmpty(mobile)) {
			AMToast.show(context, "手机号不能为空", Toast.LENGTH_SHORT);
		} else if (!isMobileNO(mobile)) {
			AMToast.show(context, "请输入正确的手机号码", Toast.LENGTH_SHORT);
		} else if (!isPasswordLen(password)) {
			AMToast.show(context, "密码长度为6-16位", Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}
}
