/*
 * Decides whether the user is logged in from the token kept in UserSP, and opens LoginActivity
 * when a screen needs a login.
 */
package com.ixreria.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixreria.activity.account.LoginActivity;
import com.ixreria.client.UserSP;

/**
 * 登录状态工具
 */
public class AMUtils {

	/**
	 * 有 token 即为已登录, 退出登录时 token 置为 ""
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(UserSP.getInstance().getToken());
	}

	public static void gotoLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}
}
