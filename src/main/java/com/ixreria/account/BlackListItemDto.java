/*
 * Read-only record of one blacklisted user holding an id, a nickname and a headPicS value; it has
 * getters only, with no setters or logic.
 */
package com.ixreria.account;

/**
 * 黑名单中的一个用户
 */
public class BlackListItemDto {
    private Integer userId;
    private String nickname;
    private String headPicS;

    public Integer getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPicS() {
        return headPicS;
    }
}
