/*
 * Same data as UserDto under a separate type, adding no fields or methods.
 */
package com.ixreria.account;

public class RegisterUserDto extends UserDto {
}
