/*
 * Holds the token and the user returned together, with getters only and no setters.
 */
package com.ixreria.activity.account;

import java.io.Serializable;

/**
 * 注册、登录返回: token 与用户信息
 */
public class RegisterDto implements Serializable {

	private String token;
	private UserDto user;

	public String getToken() {
		return token;
	}

	public UserDto getUser() {
		return user;
	}
}
