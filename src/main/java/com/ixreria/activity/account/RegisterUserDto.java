package com.ixreria.activity.account;

/**
 * 用户信息
 */
public class RegisterUserDto extends UserDto {
}
