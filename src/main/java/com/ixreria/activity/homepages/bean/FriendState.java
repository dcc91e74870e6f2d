/*
 * Enumerates four follow relationships, each with a display label and an int code; the codes 0 to
 * 3 match declaration order, though no code-to-constant lookup exists here.
 */
package com.ixreria.activity.homepages.bean;

public enum FriendState {

    FOLLOWED("粉丝", 0),
    FOLLOWING("已关注", 1),
    CROSS_FOLLOWED("相互关注", 2),
    UNRELATED("未关注", 3);

    private String desc;
    private int descValue;

    private FriendState(String desc, int descValue) {
        this.desc = desc;
        this.descValue = descValue;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDescValue() {
        return descValue;
    }

    public void setDescValue(int descValue) {
        this.descValue = descValue;
    }
}
