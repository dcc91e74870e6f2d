/*
 * Holds three fixed string keys; IMConstant defines the same three names with identical values.
 */
package com.ixreria.huanxin;

public class Constant {

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
}
