/*
 * Holds string keys shared by the chat code, such as message attribute names for sender and
 * receiver ids, nicknames and avatar pictures.
 */
package com.ixreria.huanxin;

public class IMConstant {
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String FROM_USERID = "from_userid";
    public static final String TO_USERID = "to_userid";
    public static final String FROM_NICKNAME = "from_nickname";
    public static final String TO_NICKNAME = "to_nickname";
    public static final String FROM_HEAD_PIC = "from_head_pic";
    public static final String TO_HEAD_PIC = "to_head_pic";
    /**
     * USER_ID and NICK_NAME use camelCase values, unlike the snake_case from/to keys, so lookups
     * must match each spelling exactly.
     */
    public static final String USER_ID = "userId";
    public static final String NICK_NAME = "nickName";
    //私聊or群聊
    public static final String CHAT_TYPE = "chatType";
    //判断是否为可聊天的群
    public static final String CHAT_ABLE = "chat_able";
}
